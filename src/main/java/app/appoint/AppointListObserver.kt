/*
 * Renders each Result<List<Cell>> from the appointment list onto the owning fragment's status
 * view, list adapter and swipe-to-refresh view. A null value means loading, a success appends one
 * page to the fragment's shared items list, and a failure shows an error with a retry. Because
 * owner.items keeps growing across pages, each call must strip the old trailing MoreCell before
 * new cells are added.
 */
package app.appoint

import androidx.lifecycle.Observer
import e.a.a.a.appoint.adapter.Cell
import e.a.a.a.appoint.adapter.MoreCell
import e.a.a.a.appoint.adapter.SupportEventCell
import app.ui.status.hideEmpty
import app.ui.status.hideError
import app.ui.status.hideLoading
import app.ui.status.showEmpty
import app.ui.status.showError
import app.ui.status.showLoading

class AppointListObserver<T>(private val owner: AppointFragment) : Observer<Result<List<Cell>>> {
	/** The screen, as the retry reads it. */
	@JvmField val fragment: AppointFragment = owner

	override fun onChanged(t: Result<List<Cell>>?) {
		if (t == null) {
			// While the swipe spinner already shows progress, the full-screen loading state and
			// list clearing are skipped.
			if (owner.swipeRefreshView.isRefreshing) return
			owner.statusView.also {
				it.hideError()
				it.hideEmpty()
				it.showLoading()
			}
			owner.adapter.submitList(null)
			owner.swipeRefreshView.isEnabled = false
		} else if (t.isSuccess) {
			val items = t.getOrNull()!!
			if (items.isNotEmpty()) {
				owner.statusView.also {
					it.hideLoading()
					it.hideEmpty()
					it.hideError()
				}
				// Scans from the end so the last SupportEventCell sets currentPage; for cells
				// [Time, Event id 40, Event id 41, More], currentPage becomes 41.
				for (i in items.indices.reversed()) {
					if (items[i] is SupportEventCell) {
						owner.currentPage = (items[i] as SupportEventCell).item.id.toInt()
						break
					}
				}
				for (i in owner.items.indices) {
					if (owner.items[i] is MoreCell) {
						owner.items.removeAt(i)
					}
				}
				owner.items.addAll(items)
				owner.adapter.submitList(owner.items)
				owner.adapter.notifyDataSetChanged()
			} else {
				// An empty page shows the empty state only when nothing was loaded before;
				// otherwise it just drops the MoreCell so the list ends cleanly.
				if (owner.items.size == 0) {
					owner.statusView.also {
						it.hideLoading()
						it.hideError()
						it.showEmpty()
					}
				} else {
					for (i in owner.items.indices) {
						if (owner.items[i] is MoreCell) {
							owner.items.removeAt(i)
						}
					}
					owner.adapter.submitList(owner.items)
					owner.adapter.notifyDataSetChanged()
				}
			}
			owner.swipeRefreshView.also {
				it.isEnabled = true
				it.isRefreshing = false
			}
		} else {
			owner.statusView.also {
				it.hideLoading()
				it.hideEmpty()
				// The retry gets the status view and this observer.
				it.showError { EmptyStateRetry(it, this).invoke() }
			}
			owner.swipeRefreshView.isEnabled = false
		}
	}
}
