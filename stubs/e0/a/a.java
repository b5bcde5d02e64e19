// R8 name of timber.log.Timber: b = Timber.Tree (log renamed to c), d = the static forest whose a is
// Timber.d. Hands on to the real Timber.
package e0.a;

import timber.log.Timber;

public final class a {
    public static final Forest d = new Forest();

    private a() {
    }

    public abstract static class b extends Timber.Tree {
        public abstract void c(int priority, String tag, String message, Throwable t);

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            c(priority, tag, message, t);
        }
    }

    public static final class Forest {
        public void a(String message, Object... args) {
            Timber.d(message, args);
        }
    }
}
