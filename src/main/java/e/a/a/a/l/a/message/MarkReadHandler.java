/*
 * Runs when a message row is clicked. It calls the shared AppModel's fetchMessageRead with the
 * message id and passes the message, with a NavigationHelper over the adapter's fragment, to s.b2.
 * It then marks the local Message as read and redraws the list.
 */
package e.a.a.a.l.a.message;

import com.veldador.kirin.service.model.Message;

import app.home.AppModel;
import app.nav.NavigationHelper;
import ui.base.BaseFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import v.u.s;

public final class MarkReadHandler extends Lambda<Unit> implements Function1<Message, Unit> {

	public final MessageAdapter adapter;

	public final int position;

	@Override
	public Unit invoke(Message message) {
		Intrinsics.checkNotNullParameter(message, "message");
		AppModel app = this.adapter.app;
		app.fetchMessageRead(message.getId());
		BaseFragment2 fragment = this.adapter.fragment;
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		s.b2(new NavigationHelper(fragment, null), message);
		// The Message is changed in place, so ListAdapter receives no new list to diff;
		// notifyDataSetChanged makes every visible row bind again and read the new state.
		message.markAsRead();
		MessageAdapter messageAdapter = this.adapter;
		messageAdapter.notifyDataSetChanged();
		return Unit.INSTANCE;
	}

	public MarkReadHandler(MessageAdapter messageAdapter, int i) {
		super(1);
		this.adapter = messageAdapter;
		this.position = i;
	}
}
