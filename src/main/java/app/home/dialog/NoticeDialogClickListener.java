/*
 * Handles clicks in the notice dialog by action code, and casts owner to NoticeDialogFragment in
 * every handled case.
 */
package app.home.dialog;

import android.app.Dialog;
import android.view.View;

import app.home.AppModel;
import app.message.tabs.MessageFragment;
import app.nav.NavigationHelper;

import kotlin.Pair;

import v.u.s;

// 通告Dialog点击事件监听器
public final class NoticeDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public NoticeDialogClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Dismisses through the fragment's Dialog, and does nothing when getDialog()
                // returns null.
                Dialog dialog = ((NoticeDialogFragment) owner).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1: // 关闭提示
                ((NoticeDialogFragment) owner).dismiss();
                return;
            case 2: {
                NoticeDialogFragment fragment = (NoticeDialogFragment) owner;
                // Reading the lazy viewModel creates the AppModel on first use. When
                // isTokenValid() is false, a NavigationHelper on the fragment's context goes to
                // s.Z1 instead of opening messages.
                if (!((AppModel) fragment.viewModel.getValue()).isTokenValid()) {
                    s.Z1(new NavigationHelper(fragment.context, null));
                } else {
                    // 跳转到消息页并定位到第二个标签
                    NavigationHelper helper = new NavigationHelper(fragment.context, null);
                    // Position 1 is the zero-based index of the second tab. It is passed with
                    // MessageFragment, with 0 as the second argument.
                    Pair[] args = new Pair[]{new Pair<String, Integer>("position", 1)};
                    helper.navigate(MessageFragment.class, 0, args);
                }
                return;
            }
            default:
                throw new NullPointerException();
        }
    }
}
