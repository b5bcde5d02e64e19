package app.video.category;

import android.os.Bundle;

import v.n.a;
import v.n.x_2;
import v.n.z_2;
import v.u.s;

/**
 * Ignores key and requested class and always returns a CategoriesViewModel.
 */
public final class ViewModelFactory extends a {

    public final FactoryProvider owner;

    public  ViewModelFactory(final FactoryProvider owner, final v.s.c owner1,  Bundle defaultArgs) {
        super(owner1, null);
        this.owner = owner;
    }

    @Override
    public <T extends z_2> T d( String key, Class<T> modelClass, x_2 handle) {
        // The view model gets the application from the owning fragment.
        return (T)(new CategoriesViewModel(s.x2(this.owner.fragment), handle));
    }

}
