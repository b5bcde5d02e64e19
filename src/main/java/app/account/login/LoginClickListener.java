/*
 * Click handler for the login screen, with its action chosen by an integer type: 0 goes back, 1
 * clears the password, 2 submits a password login, 3 opens RegisterFragment and then goes back, 4
 * opens PasswordResetFragment. The fragment is held as Object and cast to LoginFragment on each
 * click, so any other object fails only when clicked.
 */
package app.account.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.veldador.kirin.R;

import java.util.Arrays;

import app.home.reset.PasswordResetFragment;
import app.nav.NavigationHelper;
import app.ui.status.StatusViewsKt;
import app.util.ResultUtils;
import kotlin.Pair;

/**
 * 设置点击事件
 */
public final class LoginClickListener implements View.OnClickListener {

    private final int type;

    private final Object fragment;

    public LoginClickListener(
            final int type,
            final Object fragment
    ) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (type) {
            case 0:
                ((LoginFragment) fragment).requireActivity().onBackPressed();
                break;
            case 1:
                EditText input_password = (EditText) ((LoginFragment) fragment).findCachedView(R.id.input_password);
                // Clearing the text fires the password watcher, which hides the clear icon and
                // disables the login button again.
                input_password.setText(null);
                break;
            case 2:
                ResultUtils.hideKeyboard(((LoginFragment) fragment).requireActivity());
                View status = ((LoginFragment) fragment).requireView().findViewById(R.id.status);
                StatusViewsKt.showLoading((FrameLayout) status,
                        false, 0, 0, true, 6);
                SmsCodeViewModel loginViewModel = ((LoginFragment) fragment).loginViewModel.getValue();
                EditText input_phone = (EditText) ((LoginFragment) fragment).findCachedView(R.id.input_phone);
                // String.valueOf turns the Editable into a plain String; the phone text is sent as
                // the login id.
                String id = String.valueOf(input_phone.getText());
                EditText input_password2 = (EditText) ((LoginFragment) fragment).findCachedView(R.id.input_password);
                String password = String.valueOf(input_password2.getText());
                // The button is enabled only once the phone has exactly 11 characters and the
                // password at least 6, so these values have passed that length check.
                ResultUtils.launchTask(loginViewModel, null, null,
                        new PasswordLoginLambda(loginViewModel, id, password, null), 3);
                break;
            case 3:
                /**
                 * 快捷登录
                 */
                NavigationHelper quickLoginHelper = new NavigationHelper((LoginFragment) fragment, null);
                // Opens RegisterFragment with an empty argument array before onBackPressed runs on
                // the activity.
                quickLoginHelper.navigate(RegisterFragment.class, 0, Arrays.copyOf(new Pair[0], 0));
                ((LoginFragment) fragment).requireActivity().onBackPressed();
                break;
            case 4:
                /**
                 * 忘记密码
                 */
                NavigationHelper resetHelper = new NavigationHelper((LoginFragment) fragment, null);
                resetHelper.navigate(PasswordResetFragment.class, 0, Arrays.copyOf(new Pair[0], 0));
                break;
            default:
                // Types outside 0 to 4 throw NullPointerException.
                throw null;
        }
    }
}
