// R8 name of androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory: b = getInstance.
package v.n;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

public final class b0_2 extends ViewModelProvider.AndroidViewModelFactory implements c0_2 {
    private b0_2(Application application) {
        super(application);
    }

    public static b0_2 b(Application application) {
        return new b0_2(application);
    }
}
