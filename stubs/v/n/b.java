// R8 name of androidx.lifecycle.AndroidViewModel, whose onCleared R8 renamed to b.
package v.n;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class b extends AndroidViewModel {
    public b(Application application) {
        super(application);
    }

    public void b() {
    }

    @Override
    protected void onCleared() {
        b();
    }
}
