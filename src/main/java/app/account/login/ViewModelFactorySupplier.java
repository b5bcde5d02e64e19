/*
 * Returns the AndroidViewModelFactory instance for the fragment's application when asked;
 * RegisterFragment pairs it with the application-wide store to build its AppModel.
 */
package app.account.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.ResultUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(ResultUtils.requireApplication(this.fragment));
    }
}
