package app.update.dialog

/** What a finished download reports to: the update dialog that asked for it. */
interface DownloadHost {
    val updateDialog: UpdateDialog
}
