/*
 * Sends a click on the order screen's back button to the hosting activity's back handling, as if
 * Back were pressed.
 */
package app.betting.order;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BettingOrderFragment host;

    @Override
    public final void onClick(View view) {
        // requireActivity throws when the fragment is not attached, so this only works while the
        // host is on screen.
        this.host.requireActivity().onBackPressed();
    }

    public BackClickListener(BettingOrderFragment host) {
        super();
        this.host = host;
    }
}
