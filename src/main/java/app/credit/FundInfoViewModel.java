/*
 * Holds the credit request result for CreditFragment. mutableResult is the writable side, and
 * result exposes the same object as LiveData of Event2 values, which CreditFragment observes.
 */
package app.credit;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Credit;
import com.veldador.kirin.service.model.Entity;

import app.network.signing.NetworkHolder;
import livedata.event.Event2;

import v.n.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class FundInfoViewModel extends v.n.b {
    public final NetworkHolder repository;
    public final r_2 mutableResult;
    public final LiveData<Event2<x.f<Entity<Credit>>>> result;

    public FundInfoViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Taken from NetworkHolder.companion.getInstance with the application.
        this.repository = NetworkHolder.companion.getInstance(application);
        this.mutableResult = new r_2<>();
        this.result = this.mutableResult;
    }
}
