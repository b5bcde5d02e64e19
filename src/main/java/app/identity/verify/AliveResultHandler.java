package app.identity.verify;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.service.model.Entity;

import app.home.AppModel;
import v.u.s;
import viewmodel.store.StoreHolder;

/**
 * The answer to the verification the liveness check sent. A failure is shown and the check is
 * left; a success is shown, the user's profile is reloaded (it then reads as verified) and the
 * check closes with RESULT_OK.
 */
public final class AliveResultHandler extends x.r.c.k implements x.r.b.l<x.f<? extends Entity>, x.l> {
    public final LivenessFragment fragment;

    public AliveResultHandler(LivenessFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public x.l e(x.f<? extends Entity> value) {
        Object result = value.a_4;
        Context context = fragment.m0();
        if (result instanceof x.f.a) {
            s.L2(context, result, 0, 0, 6);
            fragment.k0().finish();
            return x.l.a;
        }
        s.K2(context, context.getString(com.veldador.kirin.R.string.liveness_verified), 0, 0, 6);
        Application app = fragment.k0().getApplication();
        new ViewModelProvider(StoreHolder.getViewModelStore(app), ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(AppModel.class).fetchUserInfo();
        fragment.finishVerified();
        return x.l.a;
    }
}
