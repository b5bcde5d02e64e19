/*
 * Handles a tap on a message card using the app model, message and fragment captured at bind time.
 */
package app.messages.cells;

import android.view.View;

import com.veldador.kirin.service.model.Message;

import app.home.AppModel;
import app.nav.NavigationHelper;
import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class MessageClickListener implements View.OnClickListener {
    public final AppModel app;
    public final Message message;
    public final BaseFragment2 fragment;

    public MessageClickListener(AppModel app, Message message, BaseFragment2 fragment) {
        this.app = app;
        this.message = message;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clears the top message and calls fetchMessageRead with this message's id before
        // navigating to the message.
        app.mutableTopMessage.setValue(null);
        app.fetchMessageRead(message.getId());
        ResultUtils.navigateToMessage(new NavigationHelper(fragment, null), message);
    }
}
