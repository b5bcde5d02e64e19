/*
 * Base view holder for the profile list: each row type extends it and is filled by bind, which
 * UserListAdapter calls with the same five arguments at every position. Subclasses read only what
 * they need; the account-security row uses just the fragment and the user info.
 */
package app.account.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.service.model.Userinfo;

import java.io.File;

import app.home.AppModel;
import camera.capture.CameraCapture;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.base.BaseFragment;

/**
 * 基类
 */
public abstract class UserHolder extends RecyclerView.ViewHolder {

    public UserHolder(final View itemView) {
        super(itemView);
    }

    /**
     * @param fragment    Fragment
     * @param app         AppViewModel
     * @param client      捕捉图片
     * @param info        用户信息
     * @param fetchUpdate 更新用户头像
     */
    public abstract void bind(
            final BaseFragment fragment,
            final AppModel app,
            final CameraCapture client,
            final Userinfo info,
            final Function3<? super File, ? super String, ? super Integer, Unit> fetchUpdate
    );
}
