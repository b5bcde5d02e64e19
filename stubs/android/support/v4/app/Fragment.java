// Placeholder for the support-library Fragment (not served), which AndPermission's with(...)
// overloads name: javac needs it to choose with(Context), and the class verifier needs it when
// AndPermission loads. The app calls with(Context), so nothing runs here.
package android.support.v4.app;

public class Fragment {
}
