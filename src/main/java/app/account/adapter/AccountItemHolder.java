/*
 * Binds the account-security row of the profile list. It sets a fixed icon and heading, then fills
 * a container with two new sub-rows: real-name verification and reset password. The verification
 * row depends on Userinfo.isLivePerson(). When that is zero, the row shows an empty value and a
 * visible icon, and a tap goes through ItemClickListener type 0. Any other value shows a verified
 * label, hides the icon and sets no click handler. The reset-password row always routes through
 * ItemClickListener type 1.
 */
package app.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Userinfo;

import java.io.File;

import app.home.AppModel;
import app.util.ResultUtils;
import camera.capture.CameraCapture;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.base.BaseFragment;

/**
 * 账号安全
 */
public final class AccountItemHolder extends UserHolder {

    /**
     * @param parent 父布局
     */
    public AccountItemHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_user_item, parent, false));
    }

    /**
     * @param fragment    Fragment
     * @param app         AppViewModel
     * @param client      捕捉图片
     * @param info        用户信息
     * @param fetchUpdate 更新用户头像
     */
    @Override
    public void bind(
            final BaseFragment fragment,
            final AppModel app,
            final CameraCapture client,
            final Userinfo info,
            final Function3<? super File, ? super String, ? super Integer, Unit> fetchUpdate
    ) {
        final LinearLayout container = (LinearLayout) ResultUtils.findView(this, R.id.container);
        // Clears rows from an earlier bind; without this, a recycled holder would append another
        // pair of sub-rows each time it is rebound.
        container.removeAllViews();
        final ImageView icon = (ImageView) ResultUtils.findView(this, com.umeng.umcrash.R.id.icon);
        icon.setImageResource(R.drawable.ic_user_security);
        final TextView title = (TextView) ResultUtils.findView(this, com.umeng.umcrash.R.id.title);
        title.setText("账号安全");
        final LinearLayout view = (LinearLayout) ResultUtils.findView(this, R.id.container);
        View item = LayoutInflater.from(view.getContext())
                .inflate(R.layout.ll_adapter_user_item, view, false);
        TextView titleName = item.findViewById(com.umeng.umcrash.R.id.title);
        titleName.setText("实名认证");
        // Stays null for a verified user, so tapping that sub-row does nothing.
        View.OnClickListener listener = null;
        // Zero means not yet verified; e.g. isLivePerson() == 0 gives an empty value text, a
        // visible icon and a tap that leads to verification.
        if (info.isLivePerson() == 0) {
            TextView value = item.findViewById(R.id.value);
            value.setText("");
            ImageView subscript = item.findViewById(com.umeng.umcrash.R.id.icon);
            subscript.setVisibility(View.VISIBLE);
            listener = new ItemClickListener(0, info, fragment);
        } else {
            TextView value = item.findViewById(R.id.value);
            value.setText("已实名");
            ImageView subscript = item.findViewById(com.umeng.umcrash.R.id.icon);
            subscript.setVisibility(View.GONE);
        }
        item.setOnClickListener(listener);
        view.addView(item);
        View item2 = LayoutInflater.from(view.getContext())
                .inflate(R.layout.ll_adapter_user_item, view, false);
        TextView titleName2 = item2.findViewById(com.umeng.umcrash.R.id.title);
        titleName2.setText("重置密码");
        // Type 1 makes the listener navigate to PasswordUpdateFragment with no arguments.
        item2.setOnClickListener(new ItemClickListener(1, info, fragment));
        view.addView(item2);
    }
}
