// R8 name of androidx.fragment.app.FragmentViewModelLazyKt: z = createViewModelLazy (a null factory
// producer means the fragment's default factory); hands on to the real ViewModelLazy.
package t.a.e.d.m;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class i {
    private i() {
    }

    public static <VM extends ViewModel> x.b<VM> z(Fragment fragment, KClass<VM> viewModelClass,
            Function0<? extends ViewModelStore> storeProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        Function0<? extends ViewModelProvider.Factory> factory = factoryProducer != null
                ? factoryProducer : (Function0<ViewModelProvider.Factory>) fragment::getDefaultViewModelProviderFactory;
        return new v.n.a0_2<>(viewModelClass, storeProducer, factory);
    }
}
