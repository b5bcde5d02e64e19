/*
 * Click handler for the betting options of one SupportEvent's play, with i choosing which option.
 * Every mode follows the same path. A click does nothing unless the play's canBet is 1. If the
 * AppModel token is invalid, it sends the user to login. Otherwise it opens BetListDialog with the
 * event, the play's name and id, and one entry of its op list. Mode 0 takes op 0 and mode 1 takes
 * op 1. Mode 2 takes op 2 when the list holds exactly three entries, and op 1 otherwise.
 */
package unnamed;

import android.view.View;

import ui.base.BaseFragment;
import app.home.AppModel;
import app.nav.NavigationHelper;
import app.event.bet.BetListDialog;
import com.veldador.kirin.service.model.PlayInfo;
import com.veldador.kirin.service.model.SupportEvent;

import app.util.ResultUtils;

/**
 * Opens the bet dialog for one of the play's options, or the login when the
 * user is not signed in.
 */
public final class PlayBetClickListener implements View.OnClickListener {
    public final int i;
    public final Object event;
    public final Object user;
    public final Object fragment;
    public PlayBetClickListener(int nomalArraySupplier,
            Object supportEvent, Object model, Object eventFragment) {
        this.i = nomalArraySupplier;
        this.event = supportEvent;
        this.user = model;
        this.fragment = eventFragment;
    }

    @Override
    public final void onClick(View it)  {
        int i = this.i;
        // back is the fallback index that mode 2 uses when the op list does not have exactly three
        // entries.
        int back = 1;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // A mode other than 0, 1 or 2 reaches throw null and raises a
                    // NullPointerException.
                    throw null;
                }
                // canBet must equal exactly 1; any other value, such as 0, makes the click do
                // nothing.
                if (((SupportEvent) this.event).getPlaysInfo().getCanBet() == 1) {
                    // The token is checked only after canBet, so a play that cannot be bet on
                    // never prompts a sign-in.
                    if (!((AppModel) this.user).isTokenValid()) {
                        BaseFragment supportEvent = (BaseFragment) this.fragment;
                        ResultUtils.navigateToLogin(new NavigationHelper(supportEvent, null));

                        return;
                    }
                    BaseFragment playBetClickListener = (BaseFragment) this.fragment;
                    SupportEvent s2 = (SupportEvent) this.event;
                    String o2 = ((SupportEvent) this.event).getPlaysInfo().getName();
                    String i2 = ((SupportEvent) this.event).getPlaysInfo().getId();
                    // For example, ops [a, b, c] have size 3 and give index 2, so c is chosen. Ops
                    // [a, b] give index 1, so b is chosen. A list with fewer than two entries
                    // makes get throw an IndexOutOfBoundsException.
                    PlayInfo.Op value = (PlayInfo.Op) ((SupportEvent) this.event).getPlaysInfo().getOp().get(((SupportEvent) this.event).getPlaysInfo().getOp().size() == 3 ? 2 : back);
                    BetListDialog.show(playBetClickListener, s2, o2, i2, value);
                    return;
                }
                return;
            }
            if (((SupportEvent) this.event).getPlaysInfo().getCanBet() == 1) {
                if (!((AppModel) this.user).isTokenValid()) {
                    BaseFragment playInfo = (BaseFragment) this.fragment;
                    ResultUtils.navigateToLogin(new NavigationHelper(playInfo, null));
                    return;
                }
                BaseFragment playBetClickListener = (BaseFragment) this.fragment;
                SupportEvent being = (SupportEvent) this.event;
                String o2 = ((SupportEvent) this.event).getPlaysInfo().getName();
                String i2 = ((SupportEvent) this.event).getPlaysInfo().getId();
                // Mode 1 always reads the second op, so the list needs at least two entries.
                PlayInfo.Op value = (PlayInfo.Op)((SupportEvent) this.event).getPlaysInfo().getOp().get(1);
                BetListDialog.show(playBetClickListener, being, o2, i2, value);
                return;
            }
            return;
        }
        if (((SupportEvent) this.event).getPlaysInfo().getCanBet() == 1) {
            if (!((AppModel) this.user).isTokenValid()) {

                BaseFragment playInfo = (BaseFragment) this.fragment;
                ResultUtils.navigateToLogin(new NavigationHelper(playInfo, null));
                return;
            }
            BaseFragment playBetClickListener = (BaseFragment) this.fragment;
            SupportEvent s2 = (SupportEvent) this.event;
            String o2 = ((SupportEvent) this.event).getPlaysInfo().getName();
            String i2 = ((SupportEvent) this.event).getPlaysInfo().getId();
            // Mode 0 reads the first op; an empty list would throw an IndexOutOfBoundsException
            // here.
            PlayInfo.Op value = (PlayInfo.Op) ((SupportEvent) this.event).getPlaysInfo().getOp().get(0);
            BetListDialog.show(playBetClickListener, s2, o2, i2, value);
        }
    }
}
