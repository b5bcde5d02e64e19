package com.veldador.framework.gallery.model

import androidx.annotation.Keep
import media.type.MediaType

/**
 * The result keeps this bucket's id and name and drops the other's, so the receiver decides them.
 */
@Keep
data class Bucket(
    val type: MediaType,
    val id: String?,
    val name: String?,
    val count: Int
){
    /**
     * Merges two buckets into one, summing their counts; the type becomes ALL when the types differ
     */
    fun merge(other: Bucket): Bucket =
        Bucket(if(this.type != other.type) MediaType.ALL else this.type, id, name, this.count + other.count)


}
