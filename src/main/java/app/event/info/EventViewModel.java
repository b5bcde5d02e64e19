/*
 * Holds the event screen's observable state: four r_2 holders, each also exposed through a
 * LiveData-typed field pointing to the same object, plus the NetworkHolder instance obtained for
 * the application. Callers update the r_2 fields and observers read the LiveData fields. b
 * releases the refresh job and clears the initialized flag.
 */
package app.event.info;

import android.app.Application;

import androidx.lifecycle.LiveData;

import livedata.event.Event;
import app.network.signing.NetworkHolder;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.EventInfo;
import com.veldador.kirin.service.model.Navigation;

import java.util.concurrent.atomic.AtomicBoolean;

import r.a.g1;
import v.n.r_2;
import x.f;
import kotlin.jvm.internal.Intrinsics;

public final class EventViewModel extends v.n.b {
    public g1 refreshJob;
    public final NetworkHolder repository;
    public final r_2<EventInfo> eventInfoData;
    public final LiveData<EventInfo> eventInfo;
    public final r_2<Navigation> navigationData;
    public final LiveData<Navigation> navigation;
    public final r_2<f> resultData;
    public final LiveData<f> result;
    public final r_2<Event<f<Entity>>> entityData;
    public final LiveData<Event<f<Entity>>> entity;
    /**
     * Starts true in the constructor, and in this class only b sets it to false.
     */
    public final AtomicBoolean initialized;

    public EventViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = NetworkHolder.companion.getInstance(application);
        r_2<EventInfo> eventInfoLiveData = new r_2<>();
        this.eventInfoData = eventInfoLiveData;
        this.eventInfo = eventInfoLiveData;
        r_2<Navigation> navigationLiveData = new r_2<>();
        this.navigationData = navigationLiveData;
        this.navigation = navigationLiveData;
        r_2<f> resultLiveData = new r_2<>();
        this.resultData = resultLiveData;
        this.result = resultLiveData;
        r_2<Event<f<Entity>>> entityLiveData = new r_2<>();
        this.entityData = entityLiveData;
        this.entity = entityLiveData;
        this.initialized = new AtomicBoolean(true);
    }

    @Override
    public void b() {
        // The job is passed to v.u.s.V only when it exists and its a() returns true, and then the
        // field is cleared. A second call to b therefore finds null and only resets the flag.
        g1 job = this.refreshJob;
        if (job != null && job.a()) {
            g1 jobToCancel = this.refreshJob;
            if (jobToCancel != null) {
                v.u.s.V(jobToCancel, null, 1, null);
            }
            this.refreshJob = null;
        }
        this.initialized.set(false);
    }
}
