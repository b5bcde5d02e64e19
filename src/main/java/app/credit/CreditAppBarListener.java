package app.credit;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.veldador.kirin.R;

import v.u.s;

import x.r.c.j;

public final class CreditAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final CreditFragment fragment;

    public CreditAppBarListener(CreditFragment creditFragment) {
        this.fragment = creditFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int visibility;
        j.d(appBarLayout, "appBarLayout");
        int height = appBarLayout.getHeight() + i;
        Context requireContext = this.fragment.requireContext();
        j.d(requireContext, "requireContext()");
        int barHeight = s.e1(requireContext);
        Context requireContext2 = this.fragment.requireContext();
        j.d(requireContext2, "requireContext()");
        // Hide the info block once the bar is collapsed
        if (height <= s.H0(requireContext2) + barHeight) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(R.id.info);
        j.d(linearLayout, "info");
        linearLayout.setVisibility(visibility);
    }
}
