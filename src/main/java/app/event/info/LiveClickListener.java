/*
 * Opens the fragment's live dialog when the live button is clicked, filling it with the URL list
 * of the EventInfo captured at construction. EventInfoBinder creates a new instance on every bind
 * of a playable live match, and the same bind sets a LiveUrlSelectListener as the dialog's
 * listener.
 */
package app.event.info;

import android.view.View;

import app.event.live.dialog.LiveDialog;
import com.veldador.kirin.service.model.EventInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveClickListener implements View.OnClickListener {
    public final EventInfoFragment fragment;
    public final EventInfo eventInfo;

    public LiveClickListener(EventInfoFragment eventInfoFragment, EventInfo eventInfo2) {
        this.fragment = eventInfoFragment;
        this.eventInfo = eventInfo2;
    }

    @Override
    public final void onClick(View view) {
        EventInfoFragment eventInfoFragment = this.fragment;
        LiveDialog liveDialog = eventInfoFragment.liveDialog;
        if (liveDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveDialog");
            throw null;
        } else if (!liveDialog.B()) {
            LiveDialog liveDialog2 = this.fragment.liveDialog;
            if (liveDialog2 != null) {
                androidx.fragment.app.FragmentManager fragmentManager = eventInfoFragment.r();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
                List<EventInfo.LiveUrlInfo> liveUrlInfo = this.eventInfo.getLiveUrlInfo();
                Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                Intrinsics.checkNotNullParameter(liveUrlInfo, "list");
                liveDialog2.B0(fragmentManager, "live_dialog");
                liveDialog2.liveUrls.clear();
                liveDialog2.liveUrls.addAll(liveUrlInfo);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("liveDialog");
            throw null;
        }
    }
}
