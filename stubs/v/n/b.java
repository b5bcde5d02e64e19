// R8 name of androidx.lifecycle.AndroidViewModel.
package v.n;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class b extends AndroidViewModel {
    public b(Application application) {
        super(application);
    }
}
