package app.me

import androidx.lifecycle.Observer
import app.messages.cells.Cell
import app.messages.cells.MessageCell
import app.ui.status.hideError
import app.ui.status.hideLoading
import app.ui.status.showError
import app.ui.status.showLoading
import unnamed.FrameAction2

/**
 * Shows the Me page's tiles: loading while they load (null), retry on a failure, else the cells
 * after the pinned message.
 */
class MeCellsObserver(@JvmField val ower: MeFragment) : Observer<Result<List<Cell>>?> {
    override fun onChanged(result: Result<List<Cell>>?) {
        val status = ower.statusView
        if (result == null) {
            status.hideError()
            status.showLoading(fitStatusBar = false)
            return
        }
        status.hideLoading()
        result.onSuccess { cells ->
            val adapter = ower.adapter
            adapter.cells.retainAll { it is MessageCell }
            adapter.cells.addAll(cells)
            adapter.notifyDataSetChanged()
        }.onFailure {
            status.showError(fitStatusBar = false) { FrameAction2(0, status, this).invoke() }
        }
    }
}
