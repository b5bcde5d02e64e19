// R8 name of androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory: b = getInstance.
package v.n;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

public final class b0_2 {
    private b0_2() {
    }

    public static c0_2 b(Application application) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)::create;
    }
}
