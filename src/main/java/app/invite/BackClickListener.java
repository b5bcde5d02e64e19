/*
 * Handles a click by calling onBackPressed on the object that the stored fragment's k0() returns.
 */
package app.invite;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final InviteFragment fragment;

    public BackClickListener(InviteFragment inviteFragment) {
        this.fragment = inviteFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.k0().onBackPressed();
    }
}
