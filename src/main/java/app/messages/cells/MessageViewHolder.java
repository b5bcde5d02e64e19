/*
 * Inflates the message row layout. On each bind it shows the message text and attaches a click
 * listener carrying that message to the card view.
 */
package app.messages.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Message;

import app.home.AppModel;
import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class MessageViewHolder extends CellViewHolder<MessageCell> {

    public MessageViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_me_message, parent, false));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, MessageCell cell) {
        Message message = cell.message;
        View content = ResultUtils.findViewById(this, com.umeng.umcrash.R.id.content);
        ((TextView) content).setText(message.getContent());

        View card = ResultUtils.findViewById(this, R.id.card);
        // A new listener on each bind replaces the one from any earlier binding, so a recycled row
        // opens its current message.
        card.setOnClickListener(
            new MessageClickListener(
                app,
                message,
                fragment
            )
        );
    }
}
