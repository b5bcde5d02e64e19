/*
 * Holds the inflated adapter_message row for MessageAdapter; its child views are found at bind
 * time, and the shared dateFormat renders message times.
 */
package e.a.a.a.l.a.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
	/**
	 * SimpleDateFormat keeps mutable state, so sharing one static instance relies on all
	 * formatting running on one thread, as calls from onBindViewHolder do; the pattern gives
	 * 24-hour times such as 09:05 or 21:05.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);

	public MessageViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false));
		Intrinsics.checkNotNullParameter(parent, "parent");
	}
}
