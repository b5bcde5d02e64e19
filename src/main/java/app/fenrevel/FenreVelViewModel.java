package app.fenrevel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Navigation;

import app.network.signing.NetworkHolder;

/**
 * The rewards centre's view model (CapitalViewModel) under the names the screen and its task use.
 */
public final class FenreVelViewModel extends CapitalViewModel {
    public final LiveData<x.f<Navigation>> navigationResult = navigation;
    public final NetworkHolder serviceLocator = repository;

    public FenreVelViewModel(Application application) {
        super(application);
    }
}
