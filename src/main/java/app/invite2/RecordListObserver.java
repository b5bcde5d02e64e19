/*
 * Renders each InviteList result on the record page: the total goes into inr_coin, and the records
 * replace the adapter data when selectedTabId is 0 or are appended otherwise. A page of at least
 * 10 records calls f() on the adapter's load-more module and stops; a shorter page calls g and
 * i(false) on it and, on the first page only, installs the empty_recycler_view layout as the empty
 * view.
 */
package app.invite2;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.InviteList;

import app.invite.adapter.InviteRecordAdapter;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class RecordListObserver<T> implements s {
    public final InviteRecordFragment fragment;

    public RecordListObserver(InviteRecordFragment inviteRecordFragment) {
        this.fragment = inviteRecordFragment;
    }

    @Override
    public void a(Object obj) {
        InviteList inviteList = (InviteList) obj;
        StringBuilder builder = e.c.a.a.a.y("恭喜您，一共获得邀请奖励：");
        builder.append(inviteList.getTotal());
        String text = builder.toString();
        TextView textView = (TextView) this.fragment.findCachedView(R.id.inr_coin);
        Intrinsics.checkNotNullExpressionValue(textView, "inr_coin");
        SpannableString spannable = new SpannableString(text);
        // Shrinks the 13-character prefix in front of the total.
        spannable.setSpan(new RelativeSizeSpan(0.75F), 0, 13, 17);
        textView.setText(spannable);
        int lastId = this.fragment.selectedTabId;
        InviteRecordAdapter recordAdapter = InviteRecordFragment.adapterOf(this.fragment);
        if (lastId == 0) {
            recordAdapter.A(inviteList.getList());
        } else {
            recordAdapter.s(inviteList.getList());
        }
        // The emptiness check adds nothing to size >= 10: 10 records return here, while 0 or 7
        // records fall through.
        if (!inviteList.getList().isEmpty() && inviteList.getList().size() >= 10) {
            InviteRecordFragment.adapterOf(this.fragment).w().f();
            return;
        }
        e.b.a.a.a.a.a.g(InviteRecordFragment.adapterOf(this.fragment).w(), false, 1, null);
        InviteRecordFragment.adapterOf(this.fragment).w().i(false);
        InviteRecordFragment inviteRecordFragment = this.fragment;
        if (inviteRecordFragment.selectedTabId == 0) {
            // First page came back short: show the empty view.
            InviteRecordAdapter emptyAdapter = InviteRecordFragment.adapterOf(inviteRecordFragment);
            ViewGroup parent = emptyAdapter.getRecyclerViewOrNull();
            // Without an attached RecyclerView no empty view is inflated.
            if (parent != null) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                Intrinsics.checkNotNullParameter(inflate, "emptyView");
                emptyAdapter.setEmptyView(inflate);
            }
        }
    }
}
