/*
 * When invoked, supplies the AndroidViewModelFactory used by NoticeDialogFragment's lazy AppModel.
 * super(0) marks the lambda as taking no arguments.
 */
package app.home.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import v.u.s;

public final class NoticeViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public NoticeViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // getInstance takes an Application, which s.x2(fragment) supplies here.
        ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(s.x2(fragment));
        return factory;
    }
}
