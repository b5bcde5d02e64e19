/*
 * Supplies the AndroidViewModelFactory for the application that s.x2 yields from the fragment.
 * AppointFragment uses it as the factory for its lazily created AppModel. getInstance hands back
 * one shared factory per process.
 */
package app.appoint;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends k implements Function0<ViewModelProvider.Factory> {

    public final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.AndroidViewModelFactory instance = ViewModelProvider.AndroidViewModelFactory.getInstance(s.x2(this.fragment));
        Intrinsics.checkNotNullExpressionValue(instance, "ViewModelProvider.Androi…nce(requireApplication())");
        return instance;
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
