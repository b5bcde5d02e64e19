package app.tabs;

import android.os.Bundle;

import v.n.x_2;
import v.n.z_2;
import v.u.s;

/**
 * Ignores key and modelClass; every request returns an EventViewModel built with the saved-state
 * handle.
 */
public final class HandleViewModelFactory extends v.n.a {

    public final AccountFragment owner;

    @Override
    public <T extends z_2> T d(String key, Class<T> modelClass, x_2 handle) {
        return (T) new EventViewModel(s.x2(this.owner.fragment), handle);
    }

    public HandleViewModelFactory(AccountFragment producer, v.s.c savedStateOwner, Bundle bundle) {
        super(savedStateOwner, (Bundle) null);
        this.owner = producer;
    }
}
