// Placeholder for the support-library FragmentActivity (not served), which AndPermission's
// support-fragment code names: the class verifier needs it to be an Activity when AndPermission
// loads. The app calls AndPermission.with(Context), so nothing runs here.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
