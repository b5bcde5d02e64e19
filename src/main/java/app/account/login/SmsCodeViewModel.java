/*
 * Holds the network repository and a single sendCode result stream whose success carries an Entity
 * with a Token. sendCode is the same object as mutableSendCode, so values posted to the mutable
 * field reach its observers.
 */
package app.account.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.signing.NetworkHolder;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Token;
import kotlin.Result;
import livedata.event.Event2;

public final class SmsCodeViewModel extends AndroidViewModel {
    public final NetworkHolder repository;
    public final MutableLiveData<Event2<Result<Entity<Token>>>> mutableSendCode;
    public final LiveData<Event2<Result<Entity<Token>>>> sendCode;

    public SmsCodeViewModel(Application application) {
        super(application);
        this.repository = NetworkHolder.Companion.getInstance(application);
        this.mutableSendCode = new MutableLiveData<>();
        this.sendCode = this.mutableSendCode;
    }
}
