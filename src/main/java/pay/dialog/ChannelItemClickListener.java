/*
 * Makes a tapped channel the single checked entry of its adapter's list by clearing every flag,
 * checking this one and redrawing all rows.
 */
package pay.dialog;

import android.view.View;

import com.veldador.kirin.service.model.PayChannel;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final PayChannelAdapter adapter;
    public final PayChannel channel;

    @Override
    public final void onClick(View view) {
        // Channels with active 0 ignore taps and leave the current selection as it was.
        if (channel.getActive() == 0) {
            return;
        }
        //取消选中
        int size = adapter.channels.size();
        for (int i = 0; i < size; i++)
            adapter.channels.get(i).setCheck(false);
        //设置为选中
        channel.setCheck(true);
        adapter.notifyDataSetChanged();
    }

    public ChannelItemClickListener(PayChannelAdapter adapter, PayChannel channel) {
        super();
        this.adapter = adapter;
        this.channel = channel;
    }
}
