package app.core.main.ui.mall.dialog;

import pay.dialog.PayChannelDialog;

/**
 * The pay-channel dialog under the name the mall uses; its Listener is the dialog's
 * OnChannelSelectedListener under the mall's method name.
 */
public final class PayModeDialog extends PayChannelDialog {

    public interface Listener extends PayChannelDialog.OnChannelSelectedListener {
        void onSelected(int channelId, String shortName);

        @Override
        default void onChannelSelected(int payAccountId, String channelName) {
            onSelected(payAccountId, channelName);
        }
    }
}
