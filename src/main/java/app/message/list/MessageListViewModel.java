/*
 * Holds the repository from NetworkHolder.getInstance and the message result for one list.
 * mutableMessages and messages are the same object, so whatever is set on mutableMessages is what
 * MessageListFragment's observer receives.
 */
package app.message.list;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Message;

import app.network.signing.NetworkHolder;

import java.util.List;

import v.n.r_2;

import x.f;

public final class MessageListViewModel extends v.n.b {
    public final NetworkHolder repository;
    public final r_2<f<List<Message>>> mutableMessages;
    public final LiveData<f<List<Message>>> messages;

    public MessageListViewModel(Application application) {
        super(application);
        repository = NetworkHolder.getInstance(application);
        mutableMessages = new r_2<>();
        messages = mutableMessages;
    }

    /** The repository under the name the Kotlin task reads. */
    public NetworkHolder getServiceLocator() {
        return repository;
    }
}
