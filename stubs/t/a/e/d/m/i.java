// R8 name of a merged static class: z = androidx.fragment.app.FragmentViewModelLazyKt
// .createViewModelLazy, Z = androidx.core.widget.ImageViewCompat.setImageTintList. Hands on to them.
package t.a.e.d.m;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class i {
    private i() {
    }

    public static <VM extends ViewModel> Lazy<VM> z(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        Lazy<VM> lazy = FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass,
                (Function0<ViewModelStore>) storeProducer, (Function0<ViewModelProvider.Factory>) factoryProducer);
        // Wraps the result in a Lazy that only delegates, so callers never get a ViewModelLazy
        // instance, unlike androidx createViewModelLazy, which returns one.
        return new Lazy<VM>() {
            @Override
            public VM getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static void Z(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
