package app.event.assort.list.cell

import android.view.View
import android.widget.ImageView
import app.nav.NavigationHelper
import app.util.ResultUtils
import com.veldador.kirin.R

class AppointClickListener(
    private val adapter: CellAdapter,
    private val holder: CellHolder<*>,
    private val pos: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 1. Not logged in: hand over to navigation instead
        if (!adapter.app.isTokenValid()) {
            // Logged-out clicks go to navigation and report no selection.
            ResultUtils.navigateToLogin(NavigationHelper(adapter.fragment, null))
            return
        }
        val checkBox = holder.itemView.findViewById<ImageView>(R.id.appoint_check)
        // The check is selected while the match is appointed (EventSupportViewHolder).
        val selected = checkBox.isSelected
        // 2. Look up the clicked event
        val cell = adapter.cells!![pos] as SupportCell
        val eventId = cell.event.id
        // 3. Data feed
        adapter.listener?.onItemSelected(pos, eventId, selected)
    }
}
