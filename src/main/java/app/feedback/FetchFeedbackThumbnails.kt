/*
 * Compresses the chosen image files and sends them, along with the feedback text, to
 * FeedbackApi.submitFeedback as the multipart parts image_1, image_2 and image_3. The outcome is
 * posted to mutableResult as an Event wrapping a Result. Non-successful responses and any
 * exception thrown while compressing or building parts become failures. FetchFeedbackThumbnails
 * wraps the call as a CoroutineBlock so a caller can launch it with its arguments already bound.
 */
package app.feedback

import app.util.file.FileUtils
import app.image.ImageCompressor
import app.network.media.MediaTypes
import app.network.signing.ApiException
import app.remote.api.FeedbackApi
import app.remote.api.*
import java.io.File
import livedata.event.Event
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ui.base.CoroutineBlock
import kotlin.coroutines.Continuation

suspend fun FeedbackViewModel.fetchFeedback(images: List<File>, feedbackText: String) {
    mutableResult.value = Event(runCatching {
        // Every file in the list is compressed before anything is sent.
        val compressed = images.map { ImageCompressor(getApplication()).compress(it.absolutePath) }
        // first() throws on an empty list, so submitting with no images yields a failed Result.
        val image1 = compressed.first()
        // The second and third images are optional
        val image2 = compressed.getOrNull(1)
        val image3 = compressed.getOrNull(2)

        // A name with no MIME type found makes !! throw, which is recorded as a failure.
        repository.get(FeedbackApi::class.java)
            .submitFeedback(
                feedbackText,
                MultipartBody.Part.createFormData(
                    "image_1",
                    image1.name,
                    image1.asRequestBody(MediaTypes.parse(FileUtils.getMimeType(image1.name)!!))
                ),
                image2?.let {
                    // Null when there is no second image, so the part is passed as null.
                    MultipartBody.Part.createFormData(
                        "image_2",
                        it.name,
                        it.asRequestBody(MediaTypes.parse(FileUtils.getMimeType(it.name)!!))
                    )
                },
                image3?.let {
                    MultipartBody.Part.createFormData(
                        "image_3",
                        it.name,
                        it.asRequestBody(MediaTypes.parse(FileUtils.getMimeType(it.name)!!))
                    )
                },
            )
            .also { if (!it.isSuccessful) throw ApiException(it) }
    })
}

/** The submission as the submit button launches it: fetchFeedback with the images and the text. */
class FetchFeedbackThumbnails(
    private val viewModel: FeedbackViewModel,
    private val images: List<File>,
    private val feedbackText: String
) : CoroutineBlock {

    constructor(viewModel: FeedbackViewModel, images: List<File>, feedbackText: String, continuation: Continuation<*>?) :
        this(viewModel, images, feedbackText)

    /**
     * Suspends until fetchFeedback has posted its Event.
     */
    override suspend fun run() = viewModel.fetchFeedback(images, feedbackText)
}
