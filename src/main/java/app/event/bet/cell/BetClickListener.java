/*
 * Handles a tap on one bet option, and does nothing while lock.a is set. Events with status 1 and
 * roll flag 1 use the option's rolling status, and all others use its plain status. Only the text
 * "1" leads to an action, and which action depends on whether the app token is valid.
 */
package app.event.bet.cell;

import android.view.View;

import com.veldador.kirin.service.model.EventInfo;

import app.event.bet.dialog.EventBetDialog;
import app.home.AppModel;
import app.nav.NavigationHelper;
import ui.base.BaseFragment2;
import v.u.s;
import x.l;
import x.r.c.p;
import kotlin.jvm.functions.Function0;

public final class BetClickListener implements View.OnClickListener {
    // For status "1" opens the bet dialog, or navigates first when the token is not valid.
    @Override
    public final void onClick(final View it) {
        if (!this.lock.a) {
            String status;
            if (this.info.getEventStatus()  == 1 && this.info.isRoll() == 1) {
                status = this.betOp.getBetRollStatus();
                // Matching on hashCode and then equals compares the strings exactly: 49, 48 and 51
                // are the hashes of "1", "0" and "3". The cases have no break, so a "1" match
                // falls through into the "0" and "3" checks, which fail equals and do nothing.
                switch (status.hashCode()) {
                    case 49:
                        if (status.equals("1")) {
                            // The token is checked at tap time rather than at bind time, so a
                            // session that has lapsed since the row was shown sends the user to
                            // navigation instead of the dialog.
                            if (!this.app.isTokenValid()) {
                                s.Z1(new NavigationHelper(this.fragment, null));
                            } else {
                                EventBetDialog.show(this.fragment, this.info, this.sp, this.betOp, this.fetchRefresh);
                            }
                        }
                    case 48:
                        if (status.equals("0")) {
                            ;
                        }
                    case 51:
                        if (status.equals("3")) {
                            ;
                        }
                    default:
                }
            } else {
                status = this.betOp.getBetStatus();
                // Same exact-string matching as the rolling branch, applied to getBetStatus.
                switch (status.hashCode()) {
                    case 49:
                        if (status.equals("1")) {
                            if (!this.app.isTokenValid()) {
                                s.Z1(new NavigationHelper(this.fragment, null));
                            } else {
                                EventBetDialog.show(this.fragment, this.info, this.sp, this.betOp, this.fetchRefresh);
                            }
                        }
                    case 48:
                        if (status.equals("0")) {
                            ;
                        }
                    case 51:
                        if (status.equals("3")) {
                            ;
                        }
                    default:
                }
            }
        }
    }

    /**
     * Unlike the cell constructors, this one has no null checks, so a null betOp or info fails
     * only when the option is tapped.
     */
    public BetClickListener(final p lock, final EventInfo.Op betOp, final EventInfo info, final EventInfo.Sp sp, final View opView, final BaseFragment2 fragment, final int position, final AppModel app, final Function0<l> fetchRefresh) {
        this.lock = lock;
        this.betOp = betOp;
        this.info = info;
        this.sp = sp;
        this.fragment = fragment;
        this.app = app;
        this.fetchRefresh = fetchRefresh;
    }

    public final p lock;
    public final EventInfo.Op betOp;
    public final EventInfo info;
    public final EventInfo.Sp sp;
    public final BaseFragment2 fragment;
    public final AppModel app;
    public final Function0<l> fetchRefresh;
}
