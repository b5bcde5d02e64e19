/*
 * Saved-state factory that builds an EventViewModel from s.x2 of the owning AccountFragment's
 * fragment and the SavedStateHandle supplied by the superclass.
 */
package app.tabs;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;
import v.u.s;

public final class HandleViewModelFactory extends AbstractSavedStateViewModelFactory implements v.n.c0_2 {

    public final AccountFragment owner;

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // key and modelClass are ignored, so the unchecked cast only holds when EventViewModel is
        // the class requested.
        return (T) new EventViewModel(s.x2(this.owner.fragment), handle);
    }

    public HandleViewModelFactory(AccountFragment producer, SavedStateRegistryOwner savedStateOwner, Bundle bundle) {
        // null is passed as the default arguments, whatever bundle is given.
        super(savedStateOwner, (Bundle) null);
        this.owner = producer;
    }
}
