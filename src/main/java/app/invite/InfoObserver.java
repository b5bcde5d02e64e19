/*
 * Turns each InviteInfo value passed to a(Object) into a new InvitePagerAdapter on the view_page
 * pager, giving it the fragment, the invite_root layout and that info; a later value replaces the
 * earlier adapter.
 */
package app.invite;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.InviteInfo;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class InfoObserver<T> implements s {
    public final InviteFragment fragment;

    public InfoObserver(InviteFragment inviteFragment) {
        this.fragment = inviteFragment;
    }

    @Override
    public void a(Object obj) {
        InviteInfo inviteInfo = (InviteInfo) obj;
        ViewPager2 viewPager2 = (ViewPager2) this.fragment.findCachedView(R.id.view_page);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "view_page");
        InviteFragment inviteFragment = this.fragment;
        LinearLayout linearLayout = (LinearLayout) inviteFragment.findCachedView(R.id.invite_root);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "invite_root");
        // A null value throws here, so no adapter is built from it.
        Intrinsics.checkNotNullExpressionValue(inviteInfo, "it");
        viewPager2.setAdapter(new InvitePagerAdapter(inviteFragment, linearLayout, inviteInfo));
    }
}
