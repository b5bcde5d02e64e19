// R8 name of androidx.lifecycle.MutableLiveData with the members the decompiled Java calls under R8
// names: j = setValue, d = getValue, e = observe, i = removeObservers. Every set, from Java or from
// Kotlin (value =, postValue), goes through j.
package v.n;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class r_2<T> extends MutableLiveData<T> {
    public r_2() {
    }

    public r_2(T value) {
        super(value);
    }

    public void j(T value) {
        super.setValue(value);
    }

    @Override
    public void setValue(T value) {
        j(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void i(LifecycleOwner owner) {
        removeObservers(owner);
    }
}
