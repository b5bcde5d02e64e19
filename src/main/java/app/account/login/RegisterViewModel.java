/*
 * Holds the network repository and two result streams for registration: sendCode for the code step
 * and register for creating the account. Each public LiveData is the very same object as its
 * mutable field, so a value posted to mutableSendCode or mutableRegister reaches the observers of
 * sendCode or register.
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

public final class RegisterViewModel extends AndroidViewModel {
    public final NetworkHolder repository;
    public final MutableLiveData<Event2<Result<Entity>>> mutableSendCode;
    public final LiveData<Event2<Result<Entity>>> sendCode;
    public final MutableLiveData<Event2<Result<Entity<Token>>>> mutableRegister;
    public final LiveData<Event2<Result<Entity<Token>>>> register;

    public RegisterViewModel(Application application) {
        super(application);
        this.repository = NetworkHolder.Companion.getInstance(application);
        this.mutableSendCode = new MutableLiveData<>();
        this.sendCode = this.mutableSendCode;
        this.mutableRegister = new MutableLiveData<>();
        this.register = this.mutableRegister;
    }
}
