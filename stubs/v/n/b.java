// R8 name of androidx.lifecycle.AndroidViewModel. The view models written on it launch work with
// a bare launch { }, so it is the app's BaseViewModel (an AndroidViewModel that is its own scope).
package v.n;

import android.app.Application;

import ui.base.BaseViewModel;

public abstract class b extends BaseViewModel {
    public b(Application application) {
        super(application);
    }
}
