/*
 * Click listener that passes its fixed Message to the Function1 handler it was built with.
 * MessageAdapter builds one for each bind with a MarkReadHandler, so a click runs that handler for
 * the row's message.
 */
package e.a.a.a.l.a.message;

import android.view.View;

import com.veldador.kirin.service.model.Message;

import kotlin.jvm.functions.Function1;

public final class MessageClickListener implements View.OnClickListener {

	public final Function1 handler;

	public final Message message;

	@Override
	public final void onClick(View view) {
		this.handler.invoke(this.message);
	}

	public MessageClickListener(Function1 lVar, Message message2) {
		this.handler = lVar;
		this.message = message2;
	}
}
