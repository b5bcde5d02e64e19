/*
 * Receives a wrapped result, unwraps its a_4 value and branches on that value's type. An x.f.a
 * value is passed to s.L2 with the fragment's context, and then k0().onBackPressed() is called on
 * the fragment. Any other value starts a request for the Android CAMERA permission, and both
 * result handlers of that request point back to this object.
 */
package app.identity.verify;

import android.content.Context;

import com.veldador.kirin.service.model.Entity;

import unnamed.PermissionResultCallback;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;

public final class CameraPermissionHandler extends k implements x.r.b.l {
    public final VerificationFragment fragment;

    @Override
    public Object e(Object obj) {
        Object obj2 = ((x.f) obj).a_4;
        if (obj2 instanceof x.f.a) {
            VerificationFragment verificationFragment = this.fragment;
            Context requireContext = verificationFragment.m0();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            s.L2(requireContext, obj2, 0, 0, 6);
            this.fragment.k0().onBackPressed();
        } else if (!(obj2 instanceof x.f.a)) {
            // The two PermissionResultCallback instances are told apart by their first argument, 0
            // or 1. They are stored in fields c and d before start() so that both are in place
            // when the request runs.
            e.p.a.i.i.a request = ((e.p.a.c) e.p.a.b.d(this.fragment)).a();
            e.p.a.i.g permissions = ((e.p.a.i.h) request).a(new String[]{"android.permission.CAMERA"});
            PermissionResultCallback cVar = new PermissionResultCallback<>(0, this);
            e.p.a.i.a aVar = (e.p.a.i.a) permissions;
            aVar.c = cVar;
            aVar.d = new PermissionResultCallback<>(1, this);
            aVar.start();
        }
        return x.l.a;
    }

    public CameraPermissionHandler(VerificationFragment verificationFragment) {
        super(1);
        this.fragment = verificationFragment;
    }
}
