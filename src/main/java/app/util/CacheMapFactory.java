/*
 * Produces a new empty ConcurrentHashMap from classes to SingleLiveEvent on each invoke;
 * LiveDataCache hands the shared INSTANCE to s.O1 when it builds liveDataMap.
 */
package app.util;

import java.util.concurrent.ConcurrentHashMap;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class CacheMapFactory extends k
        implements Function0<ConcurrentHashMap<Class<?>, LiveDataCache.SingleLiveEvent<?>>> {

    public static final CacheMapFactory INSTANCE = new CacheMapFactory();

    @Override
    public ConcurrentHashMap<Class<?>, LiveDataCache.SingleLiveEvent<?>> invoke() {
        return new ConcurrentHashMap<>();
    }

    public CacheMapFactory() {
        super(0);
    }
}
