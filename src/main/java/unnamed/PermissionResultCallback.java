/*
 * Action callback for a camera permission request. Its target is a CameraPermissionHandler whose
 * fragment field holds the VerificationFragment. When permission is granted, it reads the name and
 * ID card number typed on that fragment and navigates to LivenessFragment with them. When
 * permission is refused, it shows a toast using the fragment's context.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import app.nav.NavigationHelper;
import app.identity.verify.CameraPermissionHandler;
import app.identity.verify.LivenessFragment;
import app.identity.verify.VerificationFragment;
import com.veldador.kirin.R;
import com.yanzhenjie.permission.Action;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import app.util.ResultUtils;

/**
 * Permission result of the verification screen: granted (0) opens the
 * liveness check, denied (1) shows a message.
 */
public final class PermissionResultCallback<T> implements Action {
    public final int i;
    public final Object target;
    public PermissionResultCallback(int nomalArraySupplier, Object verificationFragment) {
        this.i = nomalArraySupplier;
        // The constructor argument is later used as a CameraPermissionHandler; any other object
        // fails that cast when the callback runs.
        this.target = verificationFragment;

    }


    @Override
    public final void onAction(Object deNied) {
        int i = this.i;
        if (i != 0) {
            if (i != 1) {
                // Only results 0 and 1 are expected; any other mode reaches throw null and raises
                // a NullPointerException.
                throw null;
            }
            List<String> deNied2 = (List) deNied;
            // requireContext throws an IllegalStateException if the fragment is no longer attached
            // when the result arrives.
            Context requireContext = ((CameraPermissionHandler) this.target).fragment.requireContext();
            ResultUtils.showToast(requireContext, "授权失败", 0, 0, 6);
            return;
        }
        List<String> deNied3 = (List) deNied;

        VerificationFragment fragment = ((CameraPermissionHandler) this.target).fragment;
        // The navigation starts from the VerificationFragment, so the liveness screen opens on top
        // of it.
        NavigationHelper navigationHelper = new NavigationHelper(fragment, null);
        EditText anjis = ((EditText) ((CameraPermissionHandler) this.target).fragment.findCachedView(R.id.input_name));
        // The fields are read when the grant arrives, so the values passed on are whatever they
        // hold when the user accepts.
        String name = anjis.getText().toString();

        EditText showIng = ((EditText) ((CameraPermissionHandler) this.target).fragment.findCachedView(R.id.input_cardid));
        String number = showIng.getText().toString();
        // "name" and "number" are the keys under which the two typed values are passed with the
        // navigation.
        navigationHelper.navigate(LivenessFragment.class, 2, new x.e_2<>("name", name), new x.e_2<>("number", number));
    }
}
