/*
 * Click handler for EventFragment's two buttons, chosen by item: 0 is the is_bet toggle and 1 is
 * appoint_btn. When the token is not valid, both hand a NavigationHelper to s.Z1. Any other item
 * throws NullPointerException.
 */
package app.tabs;

import android.view.View;

import app.nav.NavigationHelper;
import app.util.ResultUtilsKt;
import v.u.s;

import java.util.Arrays;

public final class EventClickListener implements View.OnClickListener {

    public EventClickListener(int item, Object fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    public final Object fragment;
    public final int item;
    @Override
    public final void onClick(View v) {
        switch (item) {

            case 0:
                EventFragment host = ((EventFragment) fragment);
                // Turning the toggle off works without a valid token, because a selected view
                // writes false. This handler never changes the view's own selected state.
                if (host.getAppViewModel().isTokenValid()||v.isSelected()) {
                    host.getAppViewModel().mutableBetEnabled.j(!v.isSelected());
                } else {
                    int i = EventFragment.FLAG_DEFAULT;
                    s.Z1(new NavigationHelper(host, null));
                }
                break;
            case 1:
            host = (EventFragment) fragment;
            if (host.getAppViewModel().isTokenValid()) {
                NavigationHelper navigator = new NavigationHelper(host, null);
                ResultUtilsKt.navigateToAppointments(navigator);
            } else {
                int i2 = EventFragment.FLAG_DEFAULT;
                s.Z1(new NavigationHelper(host, null));
            }
            break;
            default:
                throw null;
        }
    }
}
