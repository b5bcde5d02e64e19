/*
 * Keeps one SingleLiveEvent per Class in a lazily built concurrent map, with a shared
 * LiveDataCache created on demand by Companion.getInstance. SingleLiveEvent counts calls to j in
 * version, and ObserverWrapper remembers the version current when it was created. A value reaches
 * the wrapped observer only when version has moved past that mark. A late observer therefore skips
 * the value set before it subscribed, and each version is passed on at most once per wrapper.
 */
package app.util;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import v.n.m;
import v.n.r_2;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class LiveDataCache {

    /**
     * 保证了获取到的LiveData, 是同一个对象, 即只会创建一个LiveData.
     */
    public final Lazy liveDataMap = s.O1(CacheMapFactory.INSTANCE);

    /**
     * 单例模式-创建者.
     */
    public LiveDataCache(x.r.c.f marker) {
    }

    @SuppressWarnings("unchecked")
    public final <T> SingleLiveEvent<T> getLiveData(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");

        ConcurrentMap<Class<?>, SingleLiveEvent<?>> liveDataMap =
                (ConcurrentHashMap<Class<?>, SingleLiveEvent<?>>) this.liveDataMap.getValue();

        SingleLiveEvent<?> liveData = liveDataMap.get(clazz);

        // Two threads can both miss here; putIfAbsent keeps whichever event was stored first and
        // the other thread adopts it, so a class never ends up with two events.
        if (liveData == null) {
            liveData = new SingleLiveEvent<>();
            SingleLiveEvent<?> oldLiveData = liveDataMap.putIfAbsent(clazz, liveData);
            if (oldLiveData != null) {
                liveData = oldLiveData;
            }
        }

        // The cast is unchecked: the event is found by class key alone, so every caller using the
        // same class shares one instance.
        return (SingleLiveEvent<T>) liveData;
    }

    /**
     * LiveData 单次装置
     */
    public static final class SingleLiveEvent<T> extends r_2<T> {
        /**
         * Starts at -1 so a wrapper made before any j call records -1 and delivers the first
         * value, which brings version to 0.
         */
        public int version = -1;

        /**
         * 带默认参数的观察: mask 第 3 位置位时 sticky 取 false.
         */
        public static <T> void observe(SingleLiveEvent<T> liveData, m owner, v.n.s<T> observer, boolean sticky,
                int mask) {
            // Bit value 4 in mask forces sticky to false; for example mask 4 gives false, and mask
            // 0 keeps the sticky argument.
            boolean stickyValue = (mask & 4) != 0 ? false : sticky;
            Intrinsics.checkNotNullParameter(owner, "owner");
            Intrinsics.checkNotNullParameter(observer, "observer");
            liveData.e(owner, new ObserverWrapper<>(observer, liveData, stickyValue));
        }

        @Override
        public void j(T value) {
            ++version;
            super.j(value);
        }
    }

    /**
     * LiveData 观察者 包装类
     * <p>实现了单次触发需求.</p>
     */
    public static final class ObserverWrapper<T> implements v.n.s<T> {
        public final v.n.s<T> observer;
        public final SingleLiveEvent<T> liveData;
        public final boolean sticky;
        public int lastVersion;

        public ObserverWrapper(v.n.s<T> observer,
                               SingleLiveEvent<T> liveData,
                               boolean sticky) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            Intrinsics.checkNotNullParameter(liveData, "liveData");
            this.observer = observer;
            this.liveData = liveData;
            this.sticky = sticky;
            this.lastVersion = this.liveData.version;
        }

        @Override
        public void a(T value) {
            // Example: a wrapper created at version 2 ignores callbacks until j raises version to
            // 3, then forwards once and records 3. The sticky branch also returns without
            // forwarding.
            if (lastVersion >= liveData.version) {
                // 粘性事件处理
                if (sticky) {
                    Objects.requireNonNull(liveData);
                }
                return;
            }
            lastVersion = liveData.version;
            observer.a(value);
        }
    }

    /**
     * LiveDataCache 持有者.
     */
    public static final class Companion {
        public Companion(x.r.c.f marker) {
        }

        public final LiveDataCache getInstance() {
            LiveDataCache dataCache = instance;
            if (dataCache == null) {
                // Double-checked locking: the second read under the lock stops two threads that
                // both saw null from each creating a cache, and the volatile instance lets other
                // threads see the finished object.
                synchronized (this) {
                    dataCache = instance;
                    if (dataCache == null) {
                        dataCache = new LiveDataCache(null);
                        instance = dataCache;
                    }
                }
            }
            return dataCache;
        }

        public final LiveDataCache instance() {
            return getInstance();
        }
    }

    public final <T> SingleLiveEvent<T> with(Class<T> clazz) {
        return getLiveData(clazz);
    }

    public static volatile LiveDataCache instance;
    public static final Companion companion = new Companion(null);
}
