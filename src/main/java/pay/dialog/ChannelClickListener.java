/*
 * Handles the two buttons of PayChannelDialog, chosen by the action given at construction. Action
 * 0 only dismisses the Dialog held in the dialog's i0 field. Action 1 walks the shared channel
 * list, reports each checked channel to the dialog's listener and dismisses after each report. The
 * dialog argument must be a PayChannelDialog, since both actions cast it.
 */
package pay.dialog;

import android.app.Dialog;
import android.view.View;

import com.veldador.kirin.service.model.PayChannel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelClickListener implements View.OnClickListener {
    public final int action;
    public final Object dialog;

    @Override
    public final void onClick(View it) {
        if (this.action != 0) {
            if (this.action != 1) {
                // Any action other than 0 or 1 throws a NullPointerException through throw null.
                throw null;
            }
            int channelCount = PayChannelDialog.getChannelList((PayChannelDialog) this.dialog).size();

            // The loop does not stop at the first hit, so every checked entry is reported. With a
            // list of 3 where only the second is checked, there is one onChannelSelected call.
            // With nothing checked, nothing is reported and the dialog stays open.
            for (int i = 0; i < channelCount; ++i) {
                if (((PayChannel) PayChannelDialog.getChannelList((PayChannelDialog) this.dialog).get(i)).isCheck()) {
                    PayChannelDialog.OnChannelSelectedListener listener = ((PayChannelDialog) dialog).listener;
                    // A null listener ends in UninitializedPropertyAccessException, so listener
                    // must be set before the pay button is pressed.
                    if (listener == null)
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                    else {
                        ArrayList<PayChannel> channels = ((PayChannelDialog) dialog).channelList;

                        if (channels == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelList");
                        }
                        listener.onChannelSelected(channels.get(i).getId(), ((PayChannel) PayChannelDialog.getChannelList((PayChannelDialog) this.dialog).get(i)).getShortName());
                        Dialog dialog = ((PayChannelDialog) this.dialog).i0;
                        if (dialog != null)
                            dialog.dismiss();
                    }
                }
            }
        } else {
            Dialog dialog = ((PayChannelDialog) this.dialog).i0;
            if (dialog != null)
                dialog.dismiss();
        }

    }

    public ChannelClickListener(int action, Object dialog) {
        super();
        this.action = action;
        this.dialog = dialog;
    }
}
