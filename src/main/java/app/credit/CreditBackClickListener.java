/*
 * Handles a tap on the toolbar's navigation icon by sending a back press to the fragment's host
 * activity.
 */
package app.credit;

import android.view.View;

public final class CreditBackClickListener implements View.OnClickListener {
    public final CreditFragment fragment;

    public CreditBackClickListener(CreditFragment creditFragment) {
        this.fragment = creditFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.requireActivity().onBackPressed();
    }
}
