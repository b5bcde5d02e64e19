/*
 * Requests the category list through the view model's service. It stores the outcome, success or
 * failure, as a Result in the view model's handle under "categories".
 */
package app.video.category

import app.network.signing.ApiException
import app.remote.api.MediaApi
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class FetchCategoriesJob(
    private val viewModel: VideoViewModel,
) : CoroutineBlock {

    /** The form the Java callers use: the trailing continuation is always null. */
    constructor(viewModel: VideoViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * Lets callers of CoroutineBlock run the same fetch as invoke.
     */
    override suspend fun run() = invoke()


    suspend operator fun invoke() {

        val data = runCatching {
            val entity = viewModel.service.createService(MediaApi::class.java).getCategoryList()
            if (!entity.isSuccessful()) throw ApiException(entity)
            entity.data
        }

        viewModel.handle["categories"] = data
    }

}
