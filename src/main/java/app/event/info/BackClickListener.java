/*
 * Turns a click on the view it is attached to into onBackPressed on whatever the fragment's k0()
 * returns.
 */
package app.event.info;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final EventInfoFragment fragment;

    public BackClickListener(EventInfoFragment eventInfoFragment) {
        this.fragment = eventInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.k0().onBackPressed();
    }
}
