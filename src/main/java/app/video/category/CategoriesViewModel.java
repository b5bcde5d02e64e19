/*
 * Holds the repository and saved-state handle behind the category screen, and exposes as
 * categoriesLiveData the LiveData that the handle keeps under the key "categories", which
 * CategoriesObserver renders.
 */
package app.video.category;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.network.signing.NetworkHolder;

import com.veldador.kirin.service.model.Category;

import java.util.List;

import v.n.b;

public final class CategoriesViewModel extends b {
    public final NetworkHolder repository;
    public final SavedStateHandle handle;
    public final LiveData<x.f<List<Category>>> categoriesLiveData;

    public CategoriesViewModel( Application application,  SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        this.repository = NetworkHolder.Companion.getInstance(application);
        // Backed by the handle, so a value stored under "categories" stays with the saved state
        // and is delivered again after the fragment is recreated.
        LiveData liveData = handle.getLiveData("categories");
        this.categoriesLiveData = liveData;
    }

    /** The repository under the name FetchCategoriesJob reads it by. */
    public NetworkHolder getService() {
        return repository;
    }
}
