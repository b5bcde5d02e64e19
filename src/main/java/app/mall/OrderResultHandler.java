/*
 * Handles each unified-order result that MallFragment.f0 routes through an EventObserver. The
 * loading view is always hidden first. A failure goes to s.L2 with the fragment's context. A
 * success branches on UnifiedOrder.getType(): 0 passes the returned data to s.f2 through a
 * NavigationHelper, as ClickListener does for the agreement page. 1 fills the fragment's
 * PayCodeDialog with the data as image code and the fragment's current payType. 2 launches a
 * mini-program pay page that carries the data. Other types do nothing more.
 */
package app.mall;

import android.content.Context;
import android.net.Uri;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.UnifiedOrder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.text.SimpleDateFormat;
import java.util.Date;

import v.u.s;

import ui.base.BaseActivity;
import app.nav.NavigationHelper;
import app.core.main.ui.mall.dialog.PayCodeDialog;
import app.util.WechatShare;
import app.ui.status.StatusViews;

import x.r.b.l;
import x.r.c.k;
import kotlin.jvm.internal.Intrinsics;

public final class OrderResultHandler extends k implements l<x.f<? extends Entity<? extends UnifiedOrder>>, x.l> {
    public final MallFragment fragment;

    public OrderResultHandler(MallFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public x.l e(x.f<? extends Entity<? extends UnifiedOrder>> result) {
        Object value = result.a_4;
        StatusViews.hideLoading(this.fragment.statusContainer());
        // As elsewhere, a failure is marked by the value being an x.f.a instance.
        boolean failed = value instanceof x.f.a;
        if (failed) {
            Context context = this.fragment.m0();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            s.L2(context, value, 0, 0, 6);
        } else if (!failed) {
            Entity entity = (Entity) (failed ? null : value);
            // A success without an entity or data throws here.
            Intrinsics.checkNotNull(entity);
            Object data = entity.getData();
            Intrinsics.checkNotNull(data);
            UnifiedOrder unifiedOrder = (UnifiedOrder) data;
            int type = unifiedOrder.getType();
            if (type == 0) {
                MallFragment mallFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mallFragment, "fragment");
                s.f2(new NavigationHelper(mallFragment, null), unifiedOrder.getData(), null, 2);
            } else if (type == 1) {
                MallFragment mallFragment = this.fragment;
                PayCodeDialog codeDialog = mallFragment.codeDialog;
                if (codeDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeDialog");
                    throw null;
                }
                BaseActivity activity = (BaseActivity) mallFragment.k0();
                String imgCode = unifiedOrder.getData();
                // Read at result time, so it reflects the channel last chosen in the pay-mode
                // dialog.
                int payType = this.fragment.payType;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(imgCode, "imgCode");
                codeDialog.B0(activity.m(), "pay_code");
                codeDialog.imgCode = imgCode;
                codeDialog.payType = payType;
            } else if (type == 2) {
                WechatShare wechatShare = WechatShare.instance;
                String message = unifiedOrder.getData();
                Intrinsics.checkNotNullParameter(message, "sendMsg");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // The data is URI-encoded because it becomes the sendMsg query value of the page
                // path.
                String encode = Uri.encode(message);
                req.userName = "MINI_PROGRAM_ORIGINAL_ID";
                StringBuilder sb = new StringBuilder();
                sb.append("/pages/pay/index?sendMsg=");
                sb.append(encode);
                sb.append("&tmp=");
                // tmp receives the current local time to the second, so paths built at different
                // seconds differ.
                sb.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                req.path = sb.toString();
                req.miniprogramType = 0;
                WechatShare.api.sendReq(req);
            }
        }
        return x.l.a;
    }
}
