// Stand-in for the support-library FragmentActivity that AndPermission 2.0.1 names (as the type of
// Fragment.getActivity); it must be an Activity for AndPermission's class to load.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
