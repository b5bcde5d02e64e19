/*
 * Builds the CategoriesViewModel for VideoTabsFragment, giving it the SavedStateHandle that
 * AbstractSavedStateViewModelFactory creates from the fragment's saved state registry.
 */
package app.video.category;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;
import v.u.s;

public final class ViewModelFactory extends AbstractSavedStateViewModelFactory implements v.n.c0_2 {

    public final FactoryProvider owner;

    public  ViewModelFactory(final FactoryProvider owner, final SavedStateRegistryOwner owner1,  Bundle defaultArgs) {
        super(owner1, null);
        this.owner = owner;
    }

    @Override
    protected <T extends ViewModel> T create( String key, Class<T> modelClass, SavedStateHandle handle) {
        // The key and requested class are not looked at, so every request yields a
        // CategoriesViewModel; its application comes from s.x2 applied to the fragment
        // FactoryProvider holds.
        return (T)(new CategoriesViewModel(s.x2(this.owner.fragment), handle));
    }

}
