/*
 * Handles the outcome of a profile update. It unwraps the value and hides the loading state over
 * the profile's status view. A failure then gets an error toast; otherwise the server message is
 * shown and user info is fetched again.
 */
package app.account.adapter;

import android.content.Context;

import com.veldador.kirin.service.model.Entity;

import app.ui.status.StatusViewsKt;
import app.util.ResultUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda<Unit> implements Function1<Result<? extends Entity>, Unit> {
    public ResultHandler(UserProfileFragment owner) {
        super(1);
        this.owner = owner;
    }

    private final UserProfileFragment owner;

    @Override
    public Unit invoke(Result<? extends Entity> entityResult) {
        // The unwrapped value is tested against Result.Failure below to choose the error or
        // success path.
        Object result = ResultUtils.resultValue(entityResult);
        // Loading is hidden before either branch so it ends on success and failure alike.
        StatusViewsKt.hideLoading(UserProfileFragment.findStatusView(owner));
        if (result instanceof Result.Failure) {
            Context requireContext = owner.requireContext();
            ResultUtils.showErrorToast(requireContext, result, 0, 0, 6);
        } else if (!(result instanceof Result.Failure)) {
            if (result instanceof Result.Failure) {
                result = null;
            }
            Entity entity = (Entity) result;
            Context requireContext2 = owner.requireContext();
            String msg = entity.getMsg();
            // Falls back to the fixed success text when the server's msg is null.
            ResultUtils.showToast(requireContext2, msg != null ? msg : "修改成功", 0, 0, 6);
            // Fetches user info again through the app model after a successful change.
            UserProfileFragment.getApp(owner).fetchUserInfo();
        }
        return Unit.INSTANCE;
    }
}
