/*
 * Click listener that, on each click, calls onBackPressed on whatever the owning AboutFragment's
 * k0 returns.
 */
package app.about;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final AboutFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.k0().onBackPressed();
    }

    public BackClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }
}
