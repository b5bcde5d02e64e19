/*
 * Returns fixed provider iterators, shaped like java.util.ServiceLoader results, for the
 * kotlinx.coroutines main dispatcher factory and for coroutine exception handlers. Each method
 * builds a one-element list holding the Android implementation. Any Throwable raised while
 * building it is rethrown as a ServiceConfigurationError carrying the original message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaders {

    public static Iterator mainDispatcherFactories() {
        try {
            // Arrays.asList gives a fixed-size list, so this iterator yields exactly one
            // AndroidDispatcherFactory and does not support remove.
            Iterator iterator = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
            return iterator;
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            throw new ServiceConfigurationError(message, throwable);
        }
    }

    public static Iterator coroutineExceptionHandlers() {
        try {
            // The same construction applies here: exactly one AndroidExceptionPreHandler is
            // yielded.
            Iterator iterator = Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
            return iterator;
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            throw new ServiceConfigurationError(message, throwable);
        }
    }


}
