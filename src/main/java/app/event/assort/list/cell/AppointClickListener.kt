package app.event.assort.list.cell

import android.view.View
import android.widget.ImageView
import app.nav.NavigationHelper
import com.veldador.kirin.R

class AppointClickListener(
    private val adapter: CellAdapter,
    private val holder: CellHolder,
    private val pos: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 1. Not logged in: hand over to navigation instead
        if (!adapter.app.isLoggedIn()) {
            // Logged-out clicks go to navigation and report no selection.
            navigate(NavigationHelper(adapter.fragment))
            return
        }
        val checkBox = holder.itemView.findViewById<ImageView>(R.id.appoint_check)
        // True only when the tag equals 0; any other tag, including null, gives false.
        val selected = checkBox.tag == 0
        // 2. Look up the clicked event
        val cell = adapter.cells!![pos] as SupportCell
        val eventId = cell.event.id
        // 3. Data feed
        adapter.listener?.onItemSelected(pos, eventId, selected)
    }
}
