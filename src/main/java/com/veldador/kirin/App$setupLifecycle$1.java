/*
 * Logs each process-wide lifecycle event through Timber once App.setupLifecycle registers this
 * observer with ProcessLifecycleOwner. On resume it also hands 1 to the shared integer channel of
 * LiveDataCache, the channel MainActivity observes.
 */
package com.veldador.kirin;

import app.util.LiveDataCache;

import timber.log.Timber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import v.n.l;

public final class App$setupLifecycle$1 implements l {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Timber.d("Lifecycle.Event.ON_CREATE", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Timber.d("Lifecycle.Event.ON_START", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Timber.d("Lifecycle.Event.ON_RESUME", new Object[0]);
        // MainActivity's observer treats 1 as a request to refresh the bet list, and only does so
        // when it holds a login token.
        LiveDataCache.companion.instance().with(int.class).j(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        Timber.d("Lifecycle.Event.ON_PAUSE", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        Timber.d("Lifecycle.Event.ON_STOP", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Timber.d("Lifecycle.Event.ON_DESTROY", new Object[0]);
    }
}
