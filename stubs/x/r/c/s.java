// R8 name of kotlin.jvm.internal.Reflection; hands on to the real class.
package x.r.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class s {
    private s() {
    }

    public static <T> KClass<T> a(Class<T> clazz) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(clazz);
    }
}
