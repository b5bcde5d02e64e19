/*
 * Handles a finished APK download by switching the update dialog into its install state and, while
 * that dialog is still attached, opening the system package installer on the downloaded file. The
 * downloaded Uri is kept on the dialog, and the install button is rewired to DownloadClickListener
 * so the user can start the install again.
 */
package app.update.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.file.FileUtils
import com.veldador.framework.download.content.DownloadFileProvider
import com.umeng.umcrash.R
import download.monitor.DownloadMonitor
import java.io.File

class DownloadCompleteListener(private val host: DownloadHost) : DownloadMonitor.DownloadCallback {

    override fun onDownloaded(url: String, destinationUri: Uri) {
        host.updateDialog.apkUri = destinationUri
        with(host.updateDialog.dialog as AlertDialog) {
            setTitle("下载已完成：100%")
            // Reveals the dialog's button panel, and the !! throws if the dialog has no view with
            // this id.
            findViewById<View>(R.id.buttonPanel)!!.visibility = View.VISIBLE
            findViewById<TextView>(com.veldador.kirin.R.id.update_right_now)?.text = "立即安装"
            findViewById<TextView>(com.veldador.kirin.R.id.update_right_now)?.setOnClickListener(
                DownloadClickListener(host.updateDialog)
            )
        }

        // requireContext throws when the dialog is detached, so the installer only opens
        // automatically while it is attached; otherwise only the button is left.
        if (host.updateDialog.isAdded) {
            host.updateDialog.requireContext().let {
                // The Uri must carry a file path, because the file is turned into a content Uri
                // through DownloadFileProvider rather than being handed out directly.
                val file = File(destinationUri.path!!)
                val intent = Intent(Intent.ACTION_VIEW)
                val contentUri = FileUtils.getUriForFile(it, DownloadFileProvider::class.java, file)
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                FileUtils.grantUriPermissions(it, intent, contentUri, true)
                it.startActivity(intent)
            }
        }
    }
}
