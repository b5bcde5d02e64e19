// Stand-in for the support-library Fragment that AndPermission 2.0.1 names in its
// with(Fragment) overloads (the app uses the AndroidX Fragment and the Context overloads): present
// so that calls of the other overloads compile and AndPermission loads.
package android.support.v4.app;

public class Fragment {
    public FragmentActivity getActivity() {
        return null;
    }
}
