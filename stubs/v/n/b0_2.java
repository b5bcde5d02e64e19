// R8 name of androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory: b = getInstance. The
// code keeps the result both as this type and as a Factory (c0_2); it hands on to the real factory.
package v.n;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class b0_2 implements c0_2 {
    private final ViewModelProvider.Factory factory;

    private b0_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    public static b0_2 b(Application application) {
        return new b0_2(ViewModelProvider.AndroidViewModelFactory.getInstance(application));
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }
}
