/*
 * Holds the application's NetworkHolder and a Navigation result. navigation is the read-only
 * LiveData view of mutableNavigation, the same object, and nothing in this class sets a value.
 */
package app.fenrevel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Navigation;

import app.network.signing.NetworkHolder;

import v.n.r_2;

import kotlin.jvm.internal.Intrinsics;

public class CapitalViewModel extends v.n.b {
    public final NetworkHolder repository;
    public final r_2<x.f<Navigation>> mutableNavigation;
    public final LiveData<x.f<Navigation>> navigation;

    public CapitalViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        repository = NetworkHolder.Companion.getInstance(application);
        mutableNavigation = new r_2<>();
        this.navigation = mutableNavigation;
    }
}
