/*
 * Recycler adapter for invite records using the adapter_invite_record layout. t binds each item by
 * casting it to InviteList.Detail and putting its message into invite_record_text.
 */
package app.invite.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.InviteList;

import e.b.a.a.a.a.c;
import e.b.a.a.a.b;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InviteRecordAdapter extends b implements c {

    public InviteRecordAdapter(List list, int i) {
        super(R.layout.adapter_invite_record, null);
        int defaultsMask = i & 1;
    }

    @Override
    public void t(BaseViewHolder baseViewHolder, Object obj) {
        // Items must be InviteList.Detail; the cast and the null checks below throw for anything
        // else.
        InviteList.Detail detail = (InviteList.Detail) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(detail, "item");
        baseViewHolder.setText(R.id.invite_record_text, detail.getMsg());
    }
}
