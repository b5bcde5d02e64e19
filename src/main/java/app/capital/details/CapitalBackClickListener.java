/*
 * Toolbar navigation click handler for the capital detail screen; a click calls onBackPressed on
 * what the fragment's k0() returns.
 */
package app.capital.details;

import android.view.View;

public final class CapitalBackClickListener implements View.OnClickListener {

    public final CapitalDetailsFragment fragment;

    public CapitalBackClickListener(CapitalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.k0().onBackPressed();
    }
}
