/*
 * Turns document, content and file URIs into filesystem paths, falling back to a copy in the app
 * cache, and adds helpers for FileProvider URIs, URI permission grants, extensions and MIME types.
 * getPathFromUri branches on document authority or scheme, reads a _data column through
 * queryDataColumn, and passes anything still unresolved to copyToCache, which builds the file name
 * from getFileExtension.
 */
package app.util.file

import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

    fun getPathFromUri(context: Context, uri: Uri): String? {
        var path: String ?= null

        if (DocumentsContract.isDocumentUri(context, uri))
            when (uri.authority) {

                "com.android.externalstorage.documents" -> {  //ExternalStorageProvider
                    val split = DocumentsContract.getDocumentId(uri).split(":".toRegex()).toTypedArray()
                    // Only the primary volume resolves. For example, primary:DCIM/a.jpg becomes
                    // the external storage directory plus /DCIM/a.jpg, while other volumes leave
                    // path null.
                    if ("primary".equals(split[0], ignoreCase = true))
                        path = Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                }

                "com.android.providers.downloads.documents" -> {  //DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    if (!TextUtils.isEmpty(id))
                        // A non-numeric id makes toLong throw NumberFormatException, which leaves
                        // path null so the cache copy runs.
                        path = try {
                            queryDataColumn (context, ContentUris.withAppendedId(Uri.parse(Environment.DIRECTORY_DOWNLOADS), id.toLong()), null, null)
                        } catch (e: NumberFormatException) { null }
                }

                "com.android.providers.media.documents" -> {  //MediaProvider
                    // The id's prefix picks the media table, and the part after the colon is
                    // matched against _ID.
                    val split = DocumentsContract.getDocumentId(uri).split(":".toRegex()).toTypedArray()
                    queryDataColumn(
                        context,
                        when (split[0]){
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }!!,
                        MediaStore.MediaColumns._ID + "=?",
                        arrayOf(split[1])
                    )?.let { path = it }
                }

            }
        else if ("content".equals(uri.scheme, ignoreCase = true))
            // Content URIs with this authority skip the query and go straight to the cache copy.
            if (uri.authority != "com.google.android.apps.photos.contentprovider")
                queryDataColumn(context, uri, null, null)?.let { path = it }
            else path = null
        else if ("file".equals(uri.scheme, ignoreCase = true)) path = uri.path

        // Every case still unresolved here, including other schemes, is copied into the cache.
        path = path ?: copyToCache(context, uri)

        return path

    }


    /** file 转 uri */
    fun getUriForFile(context: Context, fileProviderClazz: Class<out FileProvider>, file: File): Uri {
        // The authority comes from the manifest entry for the given FileProvider class, and
        // getProviderInfo throws NameNotFoundException if that class is not declared.
        return FileProvider.getUriForFile(context, context.packageManager.getProviderInfo(ComponentName(context, fileProviderClazz), PackageManager.MATCH_DEFAULT_ONLY).authority, file)
    }

    /** 从有_data列的表查数据 */
    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // use closes the cursor even on the early return. The result is null when there is no
        // cursor, no row or no _data column.
        context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
            cursor ->
            if (cursor.moveToFirst()){
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                return if (columnIndex != -1) cursor.getString(columnIndex) else null
            }
        }
        return null
    }


    /** 获取文件拓展名 */
    fun getFileExtension(uri: Uri): String = runCatching{ uri.path!!.run{ if (indexOf(".") != -1) substring(indexOf(".")+1) else null } }.getOrNull().let { if (it.isNullOrEmpty()) "jpg" else it}.let { ".$it"}


    fun grantUriPermissions(context: Context, intent: Intent, uri: Uri, isReadOnly: Boolean) {
        // Every activity that resolves the intent gets the same access as the flags: read, or read
        // and write.
        intent.addFlags(if (isReadOnly) Intent.FLAG_GRANT_READ_URI_PERMISSION else Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
            context.grantUriPermission(it.activityInfo.packageName, uri, if (isReadOnly) Intent.FLAG_GRANT_READ_URI_PERMISSION else Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    /** 复制uri指向资源到cache */
    private fun copyToCache(context: Context, uri: Uri): String? {

        // getFileExtension takes the text after the first dot anywhere in the path and adds a
        // leading dot, so /x/photo.png gives .png. A missing dot or a null path gives .jpg.
        val extension = getFileExtension(uri)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var firstSuccess = true
        var cacheFile: File? = null

        try {

            inputStream = context.contentResolver.openInputStream(uri)

            val photosDir = File(context.cacheDir, "photos")
            // Equal URIs give the same name, so a repeated copy overwrites the earlier file.
            cacheFile = File(photosDir, "${uri.hashCode()}.$extension")
            // This rejects names that resolve outside the photos directory; finally still closes
            // the opened input.
            if (!cacheFile.canonicalPath.startsWith(photosDir.canonicalPath + File.separator)) return null
            if (!cacheFile.parentFile.exists()) cacheFile.parentFile.mkdirs()
            if (cacheFile.exists()) cacheFile.delete()
            cacheFile.createNewFile()

            outputStream = FileOutputStream(cacheFile)
            // A null stream counts as failure.
            if (inputStream != null){
                val buffer = ByteArray(4 * 1024)
                var byteRead: Int
                while ((inputStream.read(buffer).also { byteRead = it }) != -1) {
                    outputStream.write(buffer, 0, byteRead)
                }
                outputStream.flush()
            } else firstSuccess = false

        } catch (e: IOException) {
            firstSuccess = false
        } finally {
            try { inputStream?.close() } catch (e: IOException){}
            // A failed output close counts as failure, but a failed input close does not.
            try { outputStream?.close() }catch (e: IOException){ firstSuccess = false }
        }

        return if (firstSuccess && cacheFile != null) cacheFile.path else null
    }

    /** The MIME type for a file name's extension (case ignored), or null when it is not known. */
    fun getMimeType(fileName: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())

}
