/*
 * Routes clicks from the bet dialog's buttons by the action code fixed at construction, and casts
 * owner to BetDialogFragment in every handled case.
 */
package app.home.dialog;

import android.view.View;

import app.nav.NavigationHelper;

import v.u.s;

// 投注Dialog点击事件监听器
public final class BetDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public BetDialogClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 and 1 only dismiss the dialog. Code 2 passes a NavigationHelper on the dialog's
        // context to s.V1 and then dismisses. Any other code throws NullPointerException.
        switch (action) {
            case 0:
                ((BetDialogFragment) owner).dismiss();
                return;
            case 1: // 关闭提示
                ((BetDialogFragment) owner).dismiss();
                return;
            case 2: { // 前往下注记录
                BetDialogFragment dialog = (BetDialogFragment) owner;
                s.V1(new NavigationHelper(dialog.context, null));
                dialog.dismiss();
                return;
            }
            default:
                throw new NullPointerException();
        }
    }
}
