// R8 name of androidx.lifecycle.AndroidViewModel: the view models built from the Application extend it.
package v.n;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class b extends AndroidViewModel {
    public b(Application application) {
        super(application);
    }
}
