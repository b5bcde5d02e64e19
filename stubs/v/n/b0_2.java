// R8 name of androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory (b = getInstance); hands
// on to the real factory.
package v.n;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class b0_2 implements c0_2 {
    private final ViewModelProvider.AndroidViewModelFactory factory;

    private b0_2(Application application) {
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    /**
     * Each call gives a new wrapper, unlike getInstance's one shared instance.
     */
    public static b0_2 b(Application application) {
        return new b0_2(application);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }
}
