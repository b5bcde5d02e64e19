/*
 * Renders one betting market of an event as a card of option cells. Options are grouped by their
 * oddsType, and each group becomes a block of rows with equal-width cells. The row width comes
 * from the market name. For each option, a flag is computed from the event and option statuses.
 * That flag, together with the fragment, app and refresh callback, goes to BetClickListener.
 * OddsAnimationListener receives those same objects and listens to the fade animation started on
 * the odds-change arrow.
 */
package app.event.bet.cell

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.home.AppModel
import app.util.dpToPx
import com.veldador.kirin.R
import com.veldador.kirin.service.model.EventInfo
import ui.base.BaseFragment2

/**
 * Holder inflated from adapter_event_bet_spops. It is rebuilt from scratch on every bind, so
 * nothing from an earlier cell survives recycling.
 */
class EventBetOpsHolder(parent: ViewGroup) : CellViewHolder<Cell>(
    LayoutInflater.from(parent.context).inflate(R.layout.adapter_event_bet_spops, parent, false)
) {
    /**
     * Clears the ops container, then adds one group view per oddsType, one row view per colCount
     * options and one item view per slot. fetchRefresh is only passed on to the listeners.
     */
    override fun bind(
        fragment: BaseFragment2,
        app: AppModel,
        cell: Cell,
        fetchRefresh: Function0<x.l>
    ) {
        // The cast means this holder can only be bound to BetCell instances; any other Cell throws
        // ClassCastException here.
        val betCell = cell as BetCell
        val info = betCell.info
        val sp = betCell.sp
        val isRolling = betCell.isRolling
        // Rolling cells use the bottom-card background, others the middle-card background, so the
        // card edges depend on isRolling.
        itemView.findViewById<View>(R.id.background).setBackgroundResource(
            if (isRolling) R.drawable.card_background_bottom else R.drawable.card_background_middle
        )
        itemView.findViewById<TextView>(com.cn.veldador.kirin.R.id.name).text = sp.name
        val layout = itemView.findViewById<LinearLayout>(R.id.ops)
        // Needed because the holder is reused; without it, groups from a previous bind would stay
        // above the new ones.
        layout.removeAllViews()
        // Number of options shown per row depends on the market type
        val colCount = if (
            sp.name == "胜平负"
            || sp.name.contains("让球胜")
        ) {
            // Markets not matched by any of the fixed names fall through to two columns.
            3
        } else if (sp.name == "总进球数") {
            4
        } else if (sp.name == "半全场胜平负") {
            3
        } else if (sp.name == "全场比分" || sp.name == "胜分差") {
            4
        } else {
            2
        }
        // A LinkedHashMap keeps options of the same oddsType together in their original order
        // inside each list. Groups are only ordered afterwards by KeyOrderComparator.
        val hashMap = LinkedHashMap<Int, MutableList<EventInfo.Op>>()
        for (op in sp.op) {
            hashMap.getOrPut(op.oddsType) { arrayListOf() }.add(op)
        }
        // i is the position after sorting, used only to decide whether a group gets a top margin.
        for ((i, map) in hashMap.entries.sortedWith(KeyOrderComparator.INSTANCE).withIndex()) {
            val inflaterGroup = LayoutInflater.from(layout.context)
                .inflate(R.layout.ll_adapter_event_bet_op_group, layout, false)
            val flagView = inflaterGroup.findViewById<TextView>(R.id.flag)
            // Key 0 hides the flag. Keys 1, 2 and 3 each set text and a background. Any other key
            // leaves the flag as the group layout inflated it.
            when (map.key) {
                0 -> {
                    flagView.visibility = View.GONE
                }

                1 -> {
                    flagView.text = "胜"
                    flagView.setBackgroundResource(R.drawable.event_flag_win)
                    flagView.visibility = View.VISIBLE
                }

                2 -> {
                    flagView.text = "负"
                    flagView.setBackgroundResource(R.drawable.event_flag_dogfall)
                    flagView.visibility = View.VISIBLE
                }

                3 -> {
                    flagView.text = "平"
                    flagView.setBackgroundResource(R.drawable.event_flag_lost)
                    flagView.visibility = View.VISIBLE
                }

            }
            val opsLayout = inflaterGroup.findViewById<LinearLayout>(R.id.ops_by_group)
            opsLayout.setPadding(
                0,
                opsLayout.context.dpToPx(4f).toInt(),
                0,
                opsLayout.context.dpToPx(4f).toInt()
            )
            // Each row starts at a multiple of colCount. Example: 5 options with colCount 3 give
            // rows starting at 0 and 3.
            for (row in 0..<map.value.size step colCount) {
                val rowView = LayoutInflater.from(opsLayout.context).inflate(
                    R.layout.ll_adapter_event_bet_op_row,
                    opsLayout,
                    false
                ) as LinearLayout
                for (row2 in 0..<colCount) {
                    // Slots past the end of the list get null. In the example above, the second
                    // row fills slots 3 and 4, and slot 5 is null.
                    val op = if (row + row2 < map.value.size) map.value[row + row2] else null
                    val item = LayoutInflater.from(rowView.context)
                        .inflate(R.layout.ll_adapter_event_bet_op_item_h, rowView, false)
                    // Width 0 with weight 1 makes every slot in a row equally wide, including
                    // empty ones. Later slots get a 14dp gap on the left.
                    rowView.addView(
                        item,
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                            .apply {
                                leftMargin = if (row2 > 0) rowView.context.dpToPx(14f).toInt() else 0
                            }
                    )
                    if (op != null) {
                        val isLocked = x.r.c.p()
                        // The flag is derived from statuses in order. eventStatus 0 gives true
                        // when betStatus is "0" or "3". Otherwise, for isRoll 1, betRollStatus "0"
                        // or "3" gives true unless status is "1" and eventStatus is 2; any other
                        // betRollStatus gives false. For a non-rolling event, eventStatus 1 gives
                        // true and 3 gives true. eventStatus 2 gives false when status is "1" and
                        // true otherwise. Any remaining status gives false. Example: eventStatus
                        // 2, isRoll 0, status "1" gives false.
                        isLocked.a = if (info.eventStatus == 0) {
                            op.betStatus == "0" || op.betStatus == "3"
                        } else if (info.isRoll == 1) {
                            if (op.betRollStatus == "0" || op.betRollStatus == "3") {
                                if (op.status == "1") {
                                    if (info.eventStatus != 2) {
                                        true
                                    } else {
                                        op.result
                                        false
                                    }
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        } else if (info.isRoll != 1 && info.eventStatus == 1) {
                            true
                        } else if (
                            info.eventStatus == 0
                            || info.eventStatus == 1
                        ) {
                            (op.betStatus == "0" || op.betStatus == "3")
                        } else if (info.eventStatus != 2) {
                            if (info.eventStatus == 3) {
                                true
                            } else {
                                println("默认")
                                false
                            }
                        } else if (op.status == "1") {
                            op.result
                            false
                        } else {
                            true
                        }
                        val view = item!!
                        val scoreLayout = view.findViewById<LinearLayout>(R.id.score_layout)
                        val opStatus = view.findViewById<ImageView>(R.id.op_status)
                        // drawStatus 0 with canBet 0 shows only the lock. With canBet not 0, the
                        // item keeps its inflated look.
                        when (sp.drawStatus) {
                            0 -> {
                                if (sp.canBet == 0) {
                                    scoreLayout.visibility = View.GONE
                                    opStatus.setImageResource(R.drawable.ic_lock_n)
                                    opStatus.visibility = View.VISIBLE
                                    view.setBackgroundResource(R.drawable.bg_event_info_lock)
                                }
                            }

                            else -> {

                                // Any drawStatus other than 0 or 1, or an option status of "0",
                                // shows the lock icon. Only drawStatus 1 with another status shows
                                // a win or fail icon based on result "1".
                                if (sp.drawStatus != 1 || op.status == "0") {
                                    scoreLayout.visibility = View.GONE
                                    opStatus.setImageResource(R.drawable.ic_lock_n)
                                } else {
                                    val isWin = op.result == "1"
                                    scoreLayout.visibility = View.GONE
                                    opStatus.setImageResource(
                                        if (isWin) R.drawable.ic_bet_win else R.drawable.ic_bet_fail
                                    )
                                }
                                // In every nonzero drawStatus case the status icon is shown and
                                // the lock background applied, whatever icon was chosen.
                                opStatus.visibility = View.VISIBLE
                                view.setBackgroundResource(R.drawable.bg_event_info_lock)
                            }
                        }
                        item.findViewById<TextView>(com.cn.veldador.kirin.R.id.name).text = op.name
                        val loadAnim =
                            AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.anim_alpah)
                        // The listener gets view as both rowView and view, so it works on the item
                        // rather than the row.
                        loadAnim.setAnimationListener(
                            OddsAnimationListener(
                                rowView = view,
                                op = op,
                                info = info,
                                sp = sp,
                                view = view,
                                fragment = fragment,
                                colCount = colCount,
                                app = app,
                                fetchRefresh = fetchRefresh
                            )
                        )
                        val oddTv =item.findViewById<TextView>(com.cn.veldador.kirin.R.id.odds)
                        // When an amount was already bet, the cell shows that amount divided by
                        // 100 with a bet icon instead of the odds.
                        if(op.betAmount>0){
                            oddTv.text=(op.betAmount/100).toString()
                            oddTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bet,0,0,0)
                            oddTv.compoundDrawablePadding=oddTv.context.dpToPx(3f).toInt()
                            oddTv.setTextColor(Color.parseColor("#df7241"))
                        }else{
                            oddTv.text=op.odds
                            oddTv.setTextColor(ContextCompat.getColor(oddTv.context, R.color.color_000000))
                            // needArrow 1 shows the down icon with color_E71B3E, and 2 shows the
                            // up icon with color_0EB229. Any other nonzero value shows the arrow
                            // view with black odds. The fade animation starts for every nonzero
                            // needArrow.
                            if (colCount < 5 && op.needArrow != 0) {
                                item.findViewById<ImageView>(R.id.up_down_mark).run {
                                    visibility = View.VISIBLE
                                    if (op.needArrow == 1) {
                                        setImageResource(R.drawable.ic_down)
                                        oddTv.setTextColor(
                                            ContextCompat.getColor(
                                                oddTv.context,
                                                R.color.color_E71B3E
                                            )
                                        )
                                    }
                                    if (op.needArrow == 2) {
                                        setImageResource(R.drawable.ic_up)
                                        oddTv.setTextColor(
                                            ContextCompat.getColor(
                                                oddTv.context,
                                                R.color.color_0EB229
                                            )
                                        )
                                    }
                                    startAnimation(loadAnim)
                                }
                            }
                        }
                        // The click listener is attached to every filled slot, whatever the
                        // computed flag; the flag travels with it.
                        item.setOnClickListener(
                            BetClickListener(
                                isLocked = isLocked,
                                op = op,
                                info = info,
                                sp = sp,
                                view = view,
                                fragment = fragment,
                                colCount = colCount,
                                app = app,
                                fetchRefresh = fetchRefresh
                            )
                        )
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's weight, so partial
                        // rows keep the same column widths as full ones.
                        item.visibility = android.view.View.INVISIBLE
                    }
                }
                opsLayout.addView(
                    rowView,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The first row of a group has no top margin; each following row is spaced
                        // 8dp below the previous one.
                        topMargin = if (row > 0) opsLayout.context.dpToPx(8f).toInt() else 0
                    }
                )
            }
            layout.addView(
                inflaterGroup,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Groups after the first are separated by 8dp. The first group sits directly
                    // at the top of the ops container.
                    if (i > 0) {
                        topMargin = layout.context.dpToPx(8f).toInt()
                    }
                })
        }
    }
}
