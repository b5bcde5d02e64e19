/*
 * Builds the personal-info card ("个人资料") of the user list. bind clears a container and fills it
 * with four rows, all inflated from one row layout: avatar, nickname, phone and sex. Tapping the
 * avatar opens a chooser that asks for a runtime permission and then starts a camera capture or an
 * image pick on the shared CameraCapture client. The nickname and sex dialogs report a choice
 * through the fetchUpdate callback, passing only the changed field and null for the others. The
 * phone row only displays its value, and the rows are rebuilt from the Userinfo on every bind.
 */
package app.account.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Userinfo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import app.home.AppModel;
import unnamed.NoOpCallback;
import camera.capture.CameraCapture;
import app.util.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.base.BaseFragment;

/**
 * Row holder for the profile card; all of its content is created in bind rather than kept in
 * fields, so a recycled holder carries no state from a previous item.
 */
public final class UserInfoViewHolder extends UserHolder {

    public UserInfoViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches holder views itself; the parent
        // is passed only so the layout params resolve.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_item, parent, false));
    }

    @Override
    public void bind(BaseFragment fragment, final AppModel app, final CameraCapture client, final Userinfo info,
            final Function3<? super File, ? super String, ? super Integer, Unit> fetchUpdate) {
        LinearLayout container = (LinearLayout) ResultUtils.findView(this, R.id.container);
        // Holders are reused, so the rows added on the previous bind must be removed first, or
        // each rebind would stack another four rows under the old ones.
        container.removeAllViews();
        ImageView icon = (ImageView) ResultUtils.findView(this, com.umeng.umcrash.R.id.icon);
        icon.setImageResource(R.drawable.ic_user_info);
        TextView title = (TextView) ResultUtils.findView(this, com.umeng.umcrash.R.id.title);
        title.setText("个人资料");
        LinearLayout layout = (LinearLayout) ResultUtils.findView(this, R.id.container);
        // Each row is inflated against the container for its layout params but not attached; the
        // addView calls below decide the display order: avatar, nickname, phone, sex.
        final View avatarItem = LayoutInflater.from(layout.getContext()).inflate(R.layout.ll_adapter_user_item, layout, false);
        TextView titleView = (TextView) avatarItem.findViewById(com.umeng.umcrash.R.id.title);
        titleView.setText("头像");
        ((TextView) avatarItem.findViewById(R.id.value)).setVisibility(4);
        ImageView avatarIcon = (ImageView) avatarItem.findViewById(com.umeng.umcrash.R.id.icon);
        // The avatar is cropped to a circle by Glide, and the request is bound to the icon view's
        // lifecycle.
        Glide.with(avatarIcon).load(info.getAvatar()).circleCrop().into(avatarIcon);
        avatarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AlertDialog.Builder builder = new AlertDialog.Builder(avatarItem.getContext());
                builder.setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 is take a photo, 1 is pick from
                        // the gallery, and any other index does nothing.
                        switch (which) {
                            case 0:
                                // Capture starts only after the CAMERA permission is granted at
                                // runtime; a denial goes to NoOpCallback.ONE.
                                AndPermission.with(avatarItem.getContext()).runtime()
                                        .permission(new String[]{"android.permission.CAMERA"})
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public final void onAction(List<String> granted) {
                                                try {
                                                    CameraCapture.takePicture$default(client, false, 1);
                                                } catch (Exception e) {
                                                    Context context = avatarItem.getContext();
                                                    ResultUtils.showToast$default(context, "手机不支持拍照功能", 0, 0, 6);
                                                }

                                            }
                                        })
                                        .onDenied(NoOpCallback.ONE)
                                        .start();
                                break;
                            case 1:
                                // Picking from the gallery needs READ_EXTERNAL_STORAGE; failures
                                // are again turned into a toast instead of propagating.
                                AndPermission.with(avatarItem.getContext()).runtime()
                                        .permission(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public final void onAction(List<String> granted) {
                                                try {
                                                    client.pickImage();
                                                } catch (Exception e) {
                                                    Context context = avatarItem.getContext();
                                                    ResultUtils.showToast$default(context, "手机不支持相册功能", 0, 0, 6);
                                                }

                                            }
                                        })
                                        .onDenied(NoOpCallback.TWO)
                                        .start();
                                break;
                            default:
                        }

                    }
                });
                builder.show();
            }
        });
        layout.addView(avatarItem);
        final View nicknameItem = LayoutInflater.from(layout.getContext()).inflate(R.layout.ll_adapter_user_item, layout, false);
        titleView = (TextView) nicknameItem.findViewById(com.umeng.umcrash.R.id.title);
        titleView.setText("昵称");
        TextView valueView = (TextView) nicknameItem.findViewById(R.id.value);
        // The row layout is shared, so VISIBLE (0) is set explicitly instead of relying on the
        // layout default.
        valueView.setVisibility(0);
        valueView.setText(info.getNickname());
        nicknameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The dialog provides its own parent for the content view, so the view is inflated
                // with a null root.
                View view = LayoutInflater.from(nicknameItem.getContext()).inflate(R.layout.dialog_nickname, null);
                final EditText nickname = (EditText) view.findViewById(com.cn.veldador.kirin.R.id.nickname);
                nickname.setText(info.getNickname());
                // Putting the cursor after the current nickname lets the user append to it or
                // delete from the end straight away.
                nickname.setSelection(info.getNickname().length());
                AlertDialog.Builder builder = new AlertDialog.Builder(nicknameItem.getContext());
                builder.setTitle("修改昵称");
                builder.setView(view);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        Editable editable = nickname.getText();
                        String text = editable != null ? editable.toString() : null;
                        // A null or empty entry sends no update, so the nickname can never be
                        // cleared to empty; the dialog simply closes.
                        if (!(text == null || text.length() == 0)) {
                            fetchUpdate.invoke(null, text, null);
                        }

                    }
                });
                // The negative button only lets the dialog dismiss itself; nothing is sent.
                builder.setNegativeButton("取消", NoOpDialogListener.INSTANCE);
                builder.show();
            }
        });
        layout.addView(nicknameItem);
        View phoneItem = LayoutInflater.from(layout.getContext()).inflate(R.layout.ll_adapter_user_item, layout, false);
        titleView = (TextView) phoneItem.findViewById(com.umeng.umcrash.R.id.title);
        titleView.setText("手机号");
        valueView = (TextView) phoneItem.findViewById(R.id.value);
        valueView.setVisibility(0);
        valueView.setText(info.getPhone());
        ((ImageView) phoneItem.findViewById(com.umeng.umcrash.R.id.icon)).setVisibility(8);
        layout.addView(phoneItem);
        final View sexItem = LayoutInflater.from(layout.getContext()).inflate(R.layout.ll_adapter_user_item, layout, false);
        titleView = (TextView) sexItem.findViewById(com.umeng.umcrash.R.id.title);
        titleView.setText("性别");
        valueView = (TextView) sexItem.findViewById(R.id.value);
        valueView.setVisibility(0);
        int sex = info.getSex();
        String sexText;
        // Stored sex codes: 1 shows "男" (male), 2 shows "女" (female), and any other value, such as
        // 0, shows "未知" (unknown).
        switch (sex) {
            case 1:
                sexText = "男";
                break;
            case 2:
                sexText = "女";
                break;
            default:
                sexText = "未知";
        }

        valueView.setText(sexText);
        sexItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AlertDialog.Builder builder = new AlertDialog.Builder(sexItem.getContext());
                // Only two choices are offered, and list position plus one gives the stored code
                // (index 0 → 1, index 1 → 2), so "unknown" cannot be picked here.
                builder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                fetchUpdate.invoke(null, null, 1);
                                return;
                            case 1:
                                fetchUpdate.invoke(null, null, 2);
                            default:
                        }
                    }
                });
                builder.show();
            }
        });
        layout.addView(sexItem);
    }
}
