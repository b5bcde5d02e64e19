/*
 * Handles the outcome of the register request for RegisterFragment. The loading view is hidden
 * first and a failure is shown as a toast. A success logs a REGISTER action through GDTAction,
 * shows any non-empty server message and stores the returned token. It then refreshes the session
 * AppModel and leaves the screen with the back action.
 */
package app.account.login;

import android.content.Context;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Token;
import com.qq.gdt.action.GDTAction;

import app.home.AppModel;
import app.network.signing.NetworkHolder;
import app.ui.status.StatusViewsKt;
import app.util.ResultUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterResultHandler extends Lambda<Unit> implements Function1<Result<? extends Entity<? extends Token>>, Unit> {
    public final RegisterFragment fragment;

    public RegisterResultHandler(RegisterFragment registerFragment) {
        super(1);
        this.fragment = registerFragment;
    }

    @Override
    public Unit invoke(Result<? extends Entity<? extends Token>> result) {
        Object value = ResultUtils.resultValue(result);
        StatusViewsKt.hideLoading(RegisterFragment.access$getStatusView(this.fragment));
        boolean z = value instanceof Result.Failure;
        if (z) {
            Context context = this.fragment.requireContext();
            ResultUtils.showFailureToast(context, value, 0, 0, 6);
        } else if (!z) {
            // Unlike login, a successful registration does not reset the session, start
            // RequestActive or write a show_bet flag; it saves the token and triggers the user,
            // scheduled and status refreshes.
            GDTAction.logAction("REGISTER");
            if (z) {
                value = null;
            }
            Entity entity = (Entity) value;
            String msg = entity.getMsg();
            boolean z2 = true;
            if (!(msg == null || msg.length() == 0)) {
                z2 = false;
            }
            if (!z2) {
                Context context = this.fragment.requireContext();
                ResultUtils.showToast(context, entity.getMsg(), 0, 0, 6);
            }
            // The token is saved before the refresh calls, so those start with it already stored.
            NetworkHolder.Companion.getInstance(ResultUtils.requireApplication(this.fragment)).getTokenStore().save((Token) entity.getData());
            RegisterFragment.access$getSessionViewModel$p(this.fragment).refreshUser();
            AppModel.scheduleRefresh(RegisterFragment.access$getSessionViewModel$p(this.fragment), 0L, 1);
            RegisterFragment.access$getSessionViewModel$p(this.fragment).refreshStatus();
            this.fragment.requireActivity().onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
