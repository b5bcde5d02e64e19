/*
 * ListAdapter that shows each Message in an adapter_message row. A row has an icon tinted by
 * status, the creation time, the title and the content. A click on the row's background runs a
 * MarkReadHandler, which reaches the fragment and AppModel kept here. Submitted lists are diffed
 * with DIFF_CALLBACK.
 */
package e.a.a.a.l.a.message;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.cn.veldador.kirin.R;
import com.veldador.kirin.service.model.Message;

import app.home.AppModel;
import ui.base.BaseFragment2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import v.u.s;

public final class MessageAdapter extends ListAdapter<Message, MessageViewHolder> {

	/**
	 * Both checks use equals, so an item counts as the same only when fully equal; a message whose
	 * fields changed is handled as a removal plus an insertion, not as an update.
	 */
	public static final DiffUtil.ItemCallback<Message> DIFF_CALLBACK = new DiffUtil.ItemCallback<Message>() {
		@Override
		public boolean areItemsTheSame(Message oldItem, Message newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			return Intrinsics.areEqual(oldItem, newItem);
		}

		@Override
		public boolean areContentsTheSame(Message oldItem, Message newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			return Intrinsics.areEqual(oldItem, newItem);
		}
	};

	public final BaseFragment2 fragment;

	public final AppModel app;

	@Override
	public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new MessageViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Message item = getItem(position);
		Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
		Message message = item;
		MarkReadHandler handler = new MarkReadHandler(this, position);
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(handler, "fetchMessagRead");
		View ringsView = s.E0(holder, R.id.rings);
		Intrinsics.checkNotNull(ringsView);
		((ImageView) ringsView)
				.setImageTintList(message.getStatus() == 0 ? null : ColorStateList.valueOf(Color.parseColor("#606060")));
		View timeView = s.E0(holder, com.umeng.umcrash.R.id.time);
		Intrinsics.checkNotNull(timeView);
		((TextView) timeView).setText(MessageViewHolder.dateFormat.format(new Date(message.getCreateTime() * 1000L)));
		View titleView = s.E0(holder, com.umeng.umcrash.R.id.title);
		Intrinsics.checkNotNull(titleView);
		((TextView) titleView).setText(message.getTitle());
		View contentView = s.E0(holder, com.umeng.umcrash.R.id.content);
		Intrinsics.checkNotNull(contentView);
		((TextView) contentView).setText(message.getContent());
		View backgroundView = s.E0(holder, com.veldador.kirin.R.id.background);
		Intrinsics.checkNotNull(backgroundView);
		// The listener is replaced on every bind, so a recycled row always acts on the message and
		// handler of its current position.
		backgroundView.setOnClickListener(new MessageClickListener(handler, message));
	}

	public MessageAdapter(BaseFragment2 fragment, AppModel appViewModel) {
		super(DIFF_CALLBACK);
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		Intrinsics.checkNotNullParameter(appViewModel, "app");
		this.fragment = fragment;
		this.app = appViewModel;
	}

}
