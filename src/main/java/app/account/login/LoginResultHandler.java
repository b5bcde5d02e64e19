/*
 * Handles the outcome of a login request for LoginFragment. It first hides the loading overlay in
 * the status view, then either toasts the failure or, on success, shows any server message and
 * stores the returned token. It then has the session AppModel reset and refresh, records a
 * preference flag when the token's status is not 2, and leaves the screen through the back action.
 */
package app.account.login;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.home.AppModel;
import app.home.RequestActive;
import app.network.signing.NetworkHolder;
import app.ui.status.StatusViewsKt;
import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Token;

import app.util.ResultUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginResultHandler extends Lambda<Unit> implements Function1<Result<? extends Entity<? extends Token>>, Unit> {
    public final LoginFragment fragment;

    public LoginResultHandler(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public Unit invoke(Result<? extends Entity<? extends Token>> result) {
        // The instanceof check below separates a Result.Failure from the Entity a successful call
        // carries.
        Object value = ResultUtils.resultValue(result);
        Fragment host = this.fragment;
        int defaultValue = LoginFragment.DEFAULT_VALUE;
        View view = host.requireView().findViewById(R.id.status);
        StatusViewsKt.hideLoading((FrameLayout) view);
        boolean z = value instanceof Result.Failure;
        if (z) {
            Context context = this.fragment.requireContext();
            ResultUtils.showFailureToast(context, value, 0, 0, 6);
        } else if (!z) {
            // The session is reset first, and the token is saved before the user, scheduled,
            // status and RequestActive calls further down, so those start with the new token
            // already in the store.
            LoginFragment.access$getSessionViewModel$p(this.fragment).resetSession();
            if (z) {
                value = null;
            }
            Entity entity = (Entity) value;
            String msg = entity.getMsg();
            boolean z2 = true;
            // A null or empty msg leaves z2 true and no toast is shown; any other msg is toasted.
            if (!(msg == null || msg.length() == 0)) {
                z2 = false;
            }
            if (!z2) {
                Context context = this.fragment.requireContext();
                ResultUtils.showToast(context, entity.getMsg(), 0, 0, 6);
            }
            NetworkHolder.Companion.getInstance(ResultUtils.requireApplication(this.fragment)).getTokenStore().save((Token) entity.getData());
            LoginFragment.access$getSessionViewModel$p(this.fragment).refreshUser();
            AppModel.scheduleRefresh(LoginFragment.access$getSessionViewModel$p(this.fragment), 0L, 1);
            LoginFragment.access$getSessionViewModel$p(this.fragment).refreshStatus();
            AppModel appModel = LoginFragment.access$getSessionViewModel$p(this.fragment);
            ResultUtils.launch(appModel, null, null, new RequestActive(appModel, null), 3);
            Object data = entity.getData();
            // Any status other than 2 writes show_bet = 1 into the private kirin preferences;
            // status 2 leaves the stored value as it is.
            if (((Token) data).getStatus() != 2) {
                Context context = App.instance;
                context.getSharedPreferences("kirin", 0).edit().putInt("show_bet", 1).apply();
            }
            // The back action closes the login screen once all of the work above has been started.
            this.fragment.requireActivity().onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
