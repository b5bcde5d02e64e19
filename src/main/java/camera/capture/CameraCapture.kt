package camera.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.util.file.FileUtils
import java.io.File

/**
 * Gets an image for a screen: a photo from the camera or a picture from the gallery, cropped to
 * outputWidth × outputHeight when crop is set, saved under directory and handed to callback. The
 * host starts the activities and forwards every activity result to onActivityResult, which ignores
 * the request codes it did not issue, cancelled results and images that were not written.
 */
class CameraCapture(
    private val context: Context,
    private val host: ActivityStarter,
    private val crop: Boolean,
    private val outputWidth: Int,
    private val outputHeight: Int,
    private val directory: File,
    private val provider: Class<out FileProvider>,
    private val cameraRequestCode: Int,
    private val galleryRequestCode: Int,
    private val cropRequestCode: Int,
    private val callback: ResultCallback
) {

    /** Receives the image taken or picked. */
    interface ResultCallback {
        fun onImageReady(success: Boolean, file: File?)
    }

    /** The screen that starts the camera, gallery and crop activities (a Fragment has this). */
    interface ActivityStarter {
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    /** A host that also forwards its activity results to onActivityResult. */
    interface ActivityResultListener : ActivityStarter

    /** Where the camera writes the photo taken last. */
    private var photoFile: File? = null

    /** Where the crop activity writes the cropped image. */
    private var cropFile: File? = null

    /** Opens the camera; frontCamera asks for the front one. Throws when no camera app can be started. */
    fun takePicture(frontCamera: Boolean) {
        val file = newFile()
        val uri = FileUtils.getUriForFile(context, provider, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        if (frontCamera) intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        FileUtils.grantUriPermissions(context, intent, uri, false)
        photoFile = file
        host.startActivityForResult(intent, cameraRequestCode)
    }

    /** Opens the gallery. Throws when no gallery app can be started. */
    fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        host.startActivityForResult(intent, galleryRequestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != cameraRequestCode && requestCode != galleryRequestCode && requestCode != cropRequestCode) return
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            cameraRequestCode -> photoFile?.let {
                if (crop) startCrop(FileUtils.getUriForFile(context, provider, it)) else deliver(it)
            }
            galleryRequestCode -> {
                val uri = data?.data ?: return
                if (crop) startCrop(uri)
                else deliver(FileUtils.getPathFromUri(context, uri)?.let { File(it) })
            }
            else -> deliver(cropFile)
        }
    }

    private fun startCrop(source: Uri) {
        val file = newFile()
        val output = FileUtils.getUriForFile(context, provider, file)
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(source, "image/*")
            .putExtra("crop", "true")
            .putExtra("aspectX", outputWidth)
            .putExtra("aspectY", outputHeight)
            .putExtra("outputX", outputWidth)
            .putExtra("outputY", outputHeight)
            .putExtra("scale", true)
            .putExtra("return-data", false)
            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileUtils.grantUriPermissions(context, intent, output, false)
        cropFile = file
        host.startActivityForResult(intent, cropRequestCode)
    }

    /** Hands on an image that was written; an empty or missing one (nothing taken) is dropped. */
    private fun deliver(file: File?) {
        if (file != null && file.isFile && file.length() > 0) callback.onImageReady(true, file)
    }

    private fun newFile(): File {
        directory.mkdirs()
        return File(directory, "IMG_${System.currentTimeMillis()}.jpg")
    }

    companion object {
        /** takePicture as the Java calls it: bit 1 of defaults means the back camera. */
        @JvmStatic
        @JvmName("takePicture\$default")
        fun takePictureDefault(client: CameraCapture, frontCamera: Boolean, defaults: Int) =
            client.takePicture(if (defaults and 1 != 0) false else frontCamera)
    }
}
