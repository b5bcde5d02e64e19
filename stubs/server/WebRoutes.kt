// Stand-in for the app's API server: the endpoints of the web page, About and feedback screens
// (the feedback form; About's config and version check are CoreRoutes').
package server

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import java.util.concurrent.CopyOnWriteArrayList

object WebRoutes : Routes {

    /** One picture sent with a feedback: its part name, file name, media type and size in bytes. */
    class Picture(val part: String, val fileName: String?, val type: String?, val size: Long)

    class Feedback(val uid: Long, val content: String, val pictures: List<Picture>)

    /** Every feedback received, oldest first. */
    val feedbacks = CopyOnWriteArrayList<Feedback>()

    override fun answer(call: Call): Answer? {
        if (call.path != "suggest/feedback") return null
        val uid = call.uid ?: return notSignedIn
        var content = ""
        val pictures = ArrayList<Picture>()
        val boundary = call.request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return Answer(400, null, "表单格式错误")
        MultipartReader(call.request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                if (name == "content") content = String(bytes, Charsets.UTF_8)
                else if (name.startsWith("image_") && bytes.isNotEmpty()) {
                    pictures.add(Picture(name, fileName, part.headers["Content-Type"], bytes.size.toLong()))
                }
            }
        }
        if (content.isBlank()) return Answer(400, null, "请填写反馈内容")
        if (content.length > 300) return Answer(400, null, "反馈内容不能超过300字")
        if (pictures.none { it.part == "image_1" }) return Answer(400, null, "请上传图片")
        feedbacks.add(Feedback(uid, content, pictures))
        return Answer(200, null, "提交成功，感谢您的反馈")
    }
}
