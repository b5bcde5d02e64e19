package app.event.bet.cell

import android.view.View
import app.home.AppModel
import com.veldador.kirin.service.model.EventInfo
import ui.base.BaseFragment2

/** The click listener of an option, made with the argument names the row binder passes. */
fun BetClickListener(
    isLocked: x.r.c.p,
    op: EventInfo.Op,
    info: EventInfo,
    sp: EventInfo.Sp,
    view: View,
    fragment: BaseFragment2,
    colCount: Int,
    app: AppModel,
    fetchRefresh: Function0<x.l>
): BetClickListener =
    BetClickListener(isLocked as x.r.c.p?, op, info, sp, view, fragment, colCount, app, fetchRefresh)

/** The end of an option's odds highlight, made with the argument names the row binder passes. */
fun OddsAnimationListener(
    rowView: View,
    op: EventInfo.Op,
    info: EventInfo,
    sp: EventInfo.Sp,
    view: View,
    fragment: BaseFragment2,
    colCount: Int,
    app: AppModel,
    fetchRefresh: Function0<x.l>
): OddsAnimationListener =
    OddsAnimationListener(rowView as View?, op, info, sp, view, fragment, colCount, app, fetchRefresh)
