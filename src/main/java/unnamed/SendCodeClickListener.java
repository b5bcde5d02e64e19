/*
 * Handles both buttons of the two-step password reset screen on a PasswordResetFragment. Mode 0
 * launches an SmsSendFetchLambda on the fragment's SmsViewModel with the typed phone number and
 * then disables the send view. Mode 1 hides the step_0 layout, shows the step_1 layout and hides
 * the soft keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.home.reset.PasswordResetFragment;
import app.home.reset.SmsSendFetchLambda;
import app.home.reset.SmsViewModel;
import com.veldador.kirin.R;

import app.util.ResultUtils;

/**
 * Click handlers of the password reset screen: send the code (0) or go to
 * the second step (1).
 */
public final class SendCodeClickListener implements View.OnClickListener {
    public final int i;
    public final Object host;
    public SendCodeClickListener(int nomalArraySupplier, Object resetFragment) {
        this.i = nomalArraySupplier;
        this.host = resetFragment;
    }

    @Override
    public final void onClick(View go)  {
        int i = this.i;
        if (i != 0) {

            if (i != 1) {
                // A mode other than 0 or 1 reaches throw null and raises a NullPointerException.
                throw null;
            }
            LinearLayout FrameLayout = (LinearLayout) ((PasswordResetFragment) this.host).findCachedView(R.id.step_0);
            // 8 is View.GONE, so step_0 no longer takes up space; the 0 used below is
            // View.VISIBLE.
            FrameLayout.setVisibility(8);
            LinearLayout title2 = (LinearLayout) ((PasswordResetFragment) this.host).findCachedView(R.id.step_1);
            title2.setVisibility(0);
            // requireActivity throws if the fragment is detached, so this branch expects the
            // fragment to still be attached to its activity.
            FragmentActivity mainActivity = ((PasswordResetFragment) this.host).requireActivity();
            ResultUtils.hideKeyboard(mainActivity);
            return;
        }
        PasswordResetFragment fragment = (PasswordResetFragment) this.host;
        int defaultIndex = PasswordResetFragment.DEFAULT_VALUE;
        SmsViewModel gakgol = fragment.getViewModel();
        EditText m = (EditText) ((PasswordResetFragment) this.host).findCachedView(R.id.input_phone);
        String phone = String.valueOf(m.getText());
        ResultUtils.launch(gakgol, null, null, new SmsSendFetchLambda(gakgol, phone, null), 3);
        TextView subtitle2 = (TextView) ((PasswordResetFragment) this.host).findCachedView(R.id.send);
        // The send view is disabled right after the launch, so repeated taps cannot start a second
        // request. Nothing in this class enables it again.
        subtitle2.setEnabled(false);
    }
}
