/*
 * Android view model that holds the network repository for the application and a LiveData of
 * Event-wrapped results, and starts avatar uploads. result is a read-only view of the same object
 * as mutableResult.
 */
package app.account.adapter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.veldador.kirin.service.model.Entity;

import java.io.File;

import app.network.signing.NetworkHolder;
import app.util.ResultUtils;
import kotlin.Result;
import livedata.event.Event;

public final class UserViewModel extends AndroidViewModel {
    public UserViewModel(final Application application) {
        super(application);
        repository = NetworkHolder.Companion.getInstance(application);
        mutableResult = new MutableLiveData<>();
        result = mutableResult;
    }

    public final NetworkHolder repository;

    public final MutableLiveData<Event<Result<Entity>>> mutableResult;

    public final LiveData<Event<Result<Entity>>> result;

    /**
     * mask 中置位的参数按 null 处理
     */
    public static void uploadAvatar(
            final UserViewModel viewModel,
            final File file,
            final String symbol,
            final Integer type,
            final String nickname,
            final String introduction,
            final int mask
    ) {
        // Bit 1 nulls file, bit 2 symbol and bit 4 type; e.g. mask 30 keeps the file but nulls
        // symbol and type, while mask 24 keeps all three. Bits 8 and 16 change nothing in this
        // method.
        File file2 = (mask & 1) != 0 ? null : file;
        String symbol2 = (mask & 2) != 0 ? null : symbol;
        Integer type2 = (mask & 4) != 0 ? null : type;
        // The update runs through ResultUtils.launchTask on this view model, with the values
        // chosen above.
        ResultUtils.launchTask(viewModel, null, null,
                new UserProfileUpdateLambda(viewModel, file2, symbol2, type2, null, null, null), 3);
    }
}
