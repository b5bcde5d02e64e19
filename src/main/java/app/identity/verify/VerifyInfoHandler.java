/*
 * Handles a wrapped result for the verification screen and first hides the loading view in the
 * fragment's status layer. An x.f.a value is then passed to s.L2 with the fragment's context. Any
 * other value is treated as an Entity holding VerifyInfo: the stored name and id card are copied
 * into the input fields, and the verify_btn label is set from the live-person flag.
 */
package app.identity.verify;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.status.StatusViewsKt;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.VerifyInfo;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;

public final class VerifyInfoHandler extends k implements x.r.b.l {
    public final VerificationFragment fragment;

    @Override
    public Object e(Object obj) {
        Object obj2 = ((x.f) obj).a_4;
        int i = VerificationFragment.RESULT_NONE;
        View requireView = this.fragment.n0().findViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView().findViewById(R.id.status)");
        // Loading is hidden before the branch, so both outcomes leave the status layer without its
        // loading view.
        StatusViewsKt.hideLoading((FrameLayout) requireView);
        if (obj2 instanceof x.f.a) {
            VerificationFragment verificationFragment = this.fragment;
            Context requireContext = verificationFragment.m0();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            s.L2(requireContext, obj2, 0, 0, 6);
        } else if (!(obj2 instanceof x.f.a)) {
            if (obj2 instanceof x.f.a) {
                obj2 = null;
            }
            // Here the value is not an x.f.a, so this check fails only if the payload itself is
            // null. entity.getData() is then read again for each field, and each read is guarded
            // against a null VerifyInfo.
            Intrinsics.checkNotNull(obj2);
            Entity entity = (Entity) obj2;
            VerifyInfo verifyInfo = (VerifyInfo) entity.getData();
            String name = verifyInfo != null ? verifyInfo.getName() : null;
            // A field is written only when its value is non-null and x.w.f.m(value) is false;
            // otherwise whatever is already in the field stays.
            if (name != null && !x.w.f.m(name)) {
                EditText editText = (EditText) this.fragment.findCachedView(R.id.input_name);
                VerifyInfo verifyInfo2 = (VerifyInfo) entity.getData();
                editText.setText(verifyInfo2 != null ? verifyInfo2.getName() : null);
            }
            VerifyInfo verifyInfo4 = (VerifyInfo) entity.getData();
            String idCard = verifyInfo4 != null ? verifyInfo4.getIdCard() : null;
            if (idCard != null && !x.w.f.m(idCard)) {
                EditText editText4 = (EditText) this.fragment.findCachedView(R.id.input_cardid);
                VerifyInfo verifyInfo5 = (VerifyInfo) entity.getData();
                editText4.setText(verifyInfo5 != null ? verifyInfo5.getIdCard() : null);
            }
            VerifyInfo verifyInfo7 = (VerifyInfo) entity.getData();
            // A missing VerifyInfo or an isLivePerson() of 0 selects the first label; any other
            // value, such as 1, selects the second.
            if ((verifyInfo7 != null ? Integer.valueOf(verifyInfo7.isLivePerson()) : null) == null || ((VerifyInfo) entity.getData()).isLivePerson() == 0) {
                TextView textView = (TextView) this.fragment.findCachedView(R.id.verify_btn);
                Intrinsics.checkNotNullExpressionValue(textView, "verify_btn");
                textView.setText("前往人脸认证");
            } else {
                TextView textView2 = (TextView) this.fragment.findCachedView(R.id.verify_btn);
                Intrinsics.checkNotNullExpressionValue(textView2, "verify_btn");
                textView2.setText("已认证");
            }
        }
        return x.l.a;
    }

    public VerifyInfoHandler(VerificationFragment verificationFragment) {
        super(1);
        this.fragment = verificationFragment;
    }
}
