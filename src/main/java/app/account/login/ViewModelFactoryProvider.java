/*
 * Zero-argument function that returns the AndroidViewModelFactory for the fragment's application,
 * resolved through ResultUtils.requireApplication on each invoke. LoginFragment uses it as the
 * factory for its application-level view model.
 */
package app.account.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.ResultUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    private final Fragment fragment;

    @Override
    public ViewModelProvider.Factory invoke() {
        final ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(ResultUtils.requireApplication(fragment));
        return factory;
    }
}
