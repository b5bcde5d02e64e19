/*
 * Dialog button listener that does nothing; both static fields refer to the same shared instance,
 * so no new object is made per dialog.
 */
package app.account.adapter;

import android.content.DialogInterface;

/**
 * 空的弹窗点击监听
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener instance = new NoOpDialogListener();

    public static final NoOpDialogListener INSTANCE = instance;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // empty implementation
    }
}
