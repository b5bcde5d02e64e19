package com.veldador.kirin;

import app.util.LiveDataCache;

import e0.a.a;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import v.n.l;

/**
 * Attached in App.setupLifecycle. Each handler only logs its event, except onResume.
 */
public final class App$setupLifecycle$1 implements l {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        a.d.a("Lifecycle.Event.ON_CREATE", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        a.d.a("Lifecycle.Event.ON_START", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        a.d.a("Lifecycle.Event.ON_RESUME", new Object[0]);
        // Posting 1 on the shared int channel makes MainActivity refresh the bet list, provided it
        // holds a token, every time the owner resumes.
        LiveDataCache.companion.instance().with(int.class).j(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        a.d.a("Lifecycle.Event.ON_PAUSE", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        a.d.a("Lifecycle.Event.ON_STOP", new Object[0]);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        a.d.a("Lifecycle.Event.ON_DESTROY", new Object[0]);
    }
}
