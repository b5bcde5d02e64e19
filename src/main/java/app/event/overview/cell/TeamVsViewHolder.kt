/*
 * Binds a home-versus-away row from a RecentListCell. The entries at position 1 and 2 supply each
 * side's name and its win, draw and loss counts. Their win counts set the horizontal bias of a
 * parallelogram-clipped view.
 */
package app.event.overview.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cn.veldador.kirin.R
import io.github.florent37.shapeofview.ShapeOfView
import app.ui.eventoverview.cell.OverviewCell
import app.ui.eventoverview.cell.OverviewViewHolder
import app.ui.eventoverview.cell.RecentListCell
import app.util.toPx

class TeamVsViewHolder(parent: ViewGroup) : OverviewViewHolder<OverviewCell>(
    LayoutInflater.from(parent.context)
        .inflate(com.veldador.kirin.R.layout.adapter_event_overview_team_vs_fighting, parent, false)
) {

    override fun bind(cell: OverviewCell) {
        // The cast throws if this holder gets any other cell type, and each !! below throws if no
        // entry has position 1 or 2.
        val dataList = (cell as RecentListCell).recentList
        dataList.firstOrNull { it.position == 1 }!!.let {
            itemView.findViewById<TextView>(R.id.home_title).text = it.name
            itemView.findViewById<TextView>(com.veldador.kirin.R.id.home_feats).text =
                "${it.winNum}胜 ${it.drawNum}平 ${it.lostNum}负"
        }
        dataList.firstOrNull { it.position == 2 }!!.let {
            itemView.findViewById<TextView>(R.id.away_title).text = it.name
            itemView.findViewById<TextView>(com.veldador.kirin.R.id.away_feats).text =
                "${it.winNum}胜 ${it.drawNum}平 ${it.lostNum}负"
        }

        val homeWin = dataList.firstOrNull { it.position == 1 }!!.winNum
        val awayWin = dataList.firstOrNull { it.position == 2 }!!.winNum

        val clip = itemView.findViewById<ShapeOfView>(com.veldador.kirin.R.id.clip)
        clip.setClipPathCreator(ParallelogramShape())
        val layout = clip.layoutParams as ConstraintLayout.LayoutParams
        // Home share of wins, shifted by half the clip height and kept within [0.02, 0.98]
        var home: Float = if (homeWin == 0 && awayWin == 0) {
            0.5f
        } else {
            // For example, 3 home wins and 1 away win give 0.75, and no wins on either side keep
            // the bias centred at 0.5.
            homeWin * 1f / (homeWin + awayWin)
        }
        if (home > 0) {
            // With a 40 px tall clip, a 1080 px wide screen and toPx(56f) of 168, this adds 20 /
            // 912 ≈ 0.022, so 0.75 becomes about 0.772.
            home += layout.height * 1f / 2 / (clip.resources.displayMetrics.widthPixels - clip.context.toPx(56f))
        }
        // A home share of exactly 0 skips the shift above and ends up at 0.02 here.
        home = if (0.02f < home) home else 0.02f
        home = if ((1 - 0.02f) > home) home else 1 - 0.02f
        layout.horizontalBias = home
        clip.layoutParams = layout
    }
}
