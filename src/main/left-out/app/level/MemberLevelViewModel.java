/*
 * Holds the member-level list result for observers, along with a NetworkHolder instance taken from
 * the application at construction.
 */
package app.level;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.veldador.kirin.service.model.MemberLevel;

import app.network.signing.NetworkHolder;

import java.util.List;

import kotlin.Result;

public final class MemberLevelViewModel extends AndroidViewModel {
    public final NetworkHolder repository;
    public final MutableLiveData<Result<List<MemberLevel>>> mutableLevels;
    /**
     * The same object as mutableLevels, typed as LiveData, so readers of this field get no setter.
     */
    public final LiveData<Result<List<MemberLevel>>> levels;

    public MemberLevelViewModel(Application application) {
        super(application);
        repository = NetworkHolder.Companion.getInstance(application);
        mutableLevels = new MutableLiveData<>();
        levels = mutableLevels;
    }
}
