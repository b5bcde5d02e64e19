/*
 * Uploads a profile update: when an avatar file is given, it is passed through ImageCompressor and
 * sent as the multipart part "avatar", along with token, userId, nickname and introduction, to
 * UserApi.updateProfile. The compressor's application, the service factory and the result sink all
 * come from the UserProfileViewModel. runCatching captures every exception, including the
 * ApiException raised for a non-successful response. The outcome is posted to mutableResult
 * wrapped in Event2.
 */
package app.account.adapter

import app.network.signing.ApiException
import app.remote.api.UserApi
import camera.capture.ImageCompressor
import livedata.event.Event2
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ui.base.MediaTypes
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

class UserProfileUpdateLambda(
    private val viewModel: UserProfileViewModel, 
    private val avatarFile: File?, 
    private val token: String?,
    private val userId: Int?,
    private val nickname: String?,
    private val introduction: String?
) : CoroutineBlock {

    suspend operator fun invoke() {
        val result = runCatching {
            // With no avatar file, photo stays null and updateProfile receives a null part.
            val photo = avatarFile?.let {
                ImageCompressor(viewModel.application).compress(it.absolutePath)
            }
            val response = viewModel.serviceCreator.create(UserApi::class.java).updateProfile(photo?.let { file->
                val photoName = file.name
                // extension after the last dot, unless a path separator comes after that dot
                var dotIndex = photoName.lastIndexOf('.')
                val separatorIndex = maxOf(photoName.lastIndexOf('/'), photoName.lastIndexOf('\\'))
                if (separatorIndex > dotIndex) dotIndex = -1
                // For example, "avatar.jpg" gives dotIndex 6 and extension "jpg".
                val extension = if (dotIndex > -1) photoName.substring(dotIndex + 1) else null
                MultipartBody.Part.createFormData(
                    "avatar", 
                    photoName, 
                    file.asRequestBody(MediaTypes.forExtension(extension!!))
                )
            }
                , token, userId, nickname, introduction
            )
            // Turning non-successful HTTP codes into an exception puts them in the failure side of
            // result instead of returning them as a response.
            if (!response.isSuccessful) throw ApiException(response)
            response
        }
        viewModel.mutableResult.postValue(Event2(result))
    }

    constructor(
        viewModel: UserProfileViewModel, avatarFile: File?, token: String?, userId: Int?, nickname: String?,
        introduction: String?, continuation: Continuation<*>?
    ) : this(viewModel, avatarFile, token, userId, nickname, introduction)

    override suspend fun run() = invoke()
}
