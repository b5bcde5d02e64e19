// R8 name of androidx.lifecycle.ViewModelProvider.Factory.
package v.n;

import androidx.lifecycle.ViewModelProvider;

public interface c0_2 extends ViewModelProvider.Factory {
}
