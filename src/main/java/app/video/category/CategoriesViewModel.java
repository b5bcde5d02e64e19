package app.video.category;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.network.signing.NetworkHolder;

import com.veldador.kirin.service.model.Category;

import java.util.List;

import v.n.b;
import v.n.r_2;
import v.n.x_2;

public final class CategoriesViewModel extends b {
    public final NetworkHolder repository;
    public final x_2 handle;
    /**
     * The handle's "categories" entry; observers expect an x.f wrapping either a list or an f.a
     * failure.
     */
    public final LiveData<x.f<List<Category>>> categoriesLiveData;

    public CategoriesViewModel( Application application,  x_2 handle) {
        super(application);
        this.handle = handle;
        // One NetworkHolder instance per application, fetched at construction.
        this.repository = NetworkHolder.Companion.getInstance(application);
        r_2 liveData = handle.a("categories");
        this.categoriesLiveData = liveData;
    }
}
