/*
 * Handles each credit result that CreditFragment receives from FundInfoViewModel. It first hides
 * the loading overlay shown by CreditClickListener. An x.f.a value then goes to s.L2 with the
 * context. Any other value is treated as an Entity: a non-empty message goes to s.K2, the credit's
 * shop url or null goes to openShopUrl, and AppModel polling starts with 300L.
 */
package app.credit;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Credit;
import com.veldador.kirin.service.model.Entity;

import app.home.AppModel;
import app.ui.status.StatusViewsKt;

import v.u.s;

import x.r.b.l;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;

public final class CreditResultHandler extends k implements l<x.f<? extends Entity<? extends Credit>>, x.l> {
    public final CreditFragment fragment;

    @Override
    public x.l e(x.f<? extends Entity<? extends Credit>> result) {
        Object entityValue;
        boolean msgEmpty;
        String str;
        // This wrapped value decides which branch below runs.
        Object value = result.a_4;
        CreditFragment creditFragment = this.fragment;
        View statusView = creditFragment.requireView().findViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(statusView, "requireView().findViewById(R.id.status)");
        // Hidden before branching, so the overlay comes down on both paths.
        StatusViewsKt.hideLoading((FrameLayout) statusView);
        if (value instanceof x.f.a) {
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            s.L2(context, value, 0, 0, 6);
        } else {
            if (value instanceof x.f.a) {
                entityValue = null;
            } else {
                entityValue = value;
            }
            // Here the value is not an x.f.a, so it has to be a non-null Entity; checkNotNull
            // throws otherwise.
            Intrinsics.checkNotNull(entityValue);
            Entity entity = (Entity) entityValue;
            String msg = entity.getMsg();
            if (msg == null || msg.length() == 0) {
                msgEmpty = true;
            } else {
                msgEmpty = false;
            }
            if (!msgEmpty) {
                CreditFragment creditFragment2 = this.fragment;
                Context requireContext = creditFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                s.K2(requireContext, entity.getMsg(), 0, 0, 6);
            }
            CreditFragment creditFragment3 = this.fragment;
            Credit credit = (Credit) entity.getData();
            if (credit != null) {
                str = credit.getShopUrl();
            } else {
                // With no data or no shop url, openShopUrl falls back to the link_url argument,
                // and it opens nothing if that is empty too.
                str = null;
            }
            creditFragment3.openShopUrl(str);
            // Runs after the link is opened, on the same AppModel that feeds the balance text.
            AppModel.Companion.startPolling((AppModel) this.fragment.creditViewModel.getValue(), 300L);
        }
        return x.l.a;
    }

    public CreditResultHandler(CreditFragment creditFragment) {
        super(1);
        this.fragment = creditFragment;
    }
}
