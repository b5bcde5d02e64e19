package app.video.category

import app.network.signing.ApiException
import app.remote.api.MediaApi

class FetchCategoriesJob(
    private val viewModel: VideoViewModel,
) {


    suspend operator fun invoke() {

        // Failures are caught and stored as a failed Result, so the handle always receives a
        // value.
        val data = runCatching {
            val entity = viewModel.service.createService(MediaApi::class.java).getCategoryList()
            if (!entity.isSuccessful()) throw ApiException(entity)
            entity.data
        }

        viewModel.handle["categories"] = data
    }

}
