package media.type

/** The kind of the media in a gallery bucket or item; ALL stands for a mix. */
enum class MediaType {
    ALL,
    IMAGE,
    VIDEO
}
