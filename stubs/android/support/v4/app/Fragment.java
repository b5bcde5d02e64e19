// Compile-time placeholder for the support-library Fragment (not served), which AndPermission's
// with(...) overloads name; the app calls with(Context), so this class is never loaded.
package android.support.v4.app;

public class Fragment {
}
