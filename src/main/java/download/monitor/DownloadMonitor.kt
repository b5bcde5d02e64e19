package download.monitor

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches the system download manager for a finished download and reports its file to callback.
 * completed is true while receiver is registered with context.
 */
class DownloadMonitor(@JvmField val context: Context, @JvmField var callback: DownloadCallback?) {

    fun interface DownloadCallback {
        fun onDownloaded(url: String, destinationUri: Uri)
    }

    @JvmField
    val completed = AtomicBoolean(false)

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The content observer that goes with receiver, and is unregistered with it. */
    @JvmField
    val observer = object : ContentObserver(handler) {}

    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                if (cursor.moveToFirst() &&
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                ) {
                    val url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
                    val file = Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)))
                    handler.post { callback?.onDownloaded(url, file) }
                }
            }
        }
    }
}
