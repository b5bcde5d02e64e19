/*
 * Holds the inflated adapter_fenrevel item for NavigationRowAdapter and binds single navigation
 * cells inside it. For an item, bindItem loads its icon with Glide, sets its title and attaches an
 * ItemClickListener; a null item gives an empty slot.
 */
package app.fenrevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import ui.base.BaseFragment2;

import app.home.AppModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationRowViewHolder extends RecyclerView.ViewHolder {

	public NavigationRowViewHolder(ViewGroup viewGroup) {
		// Inflated with attachToRoot false, because RecyclerView adds the item view to the parent
		// itself.
		super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_fenrevel, viewGroup, false));
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
	}

	public final void bindItem(BaseFragment2 fragment, AppModel appViewModel, View view, Navigation.Item item) {
		int i;
		// A filled cell gets visibility 0 and a click listener. A null item gets visibility 4 and
		// has its listener removed, so an empty slot does nothing when tapped.
		if (item != null) {
			ImageView imageView = (ImageView) view.findViewById(com.umeng.umcrash.R.id.icon);
			Glide.with(imageView).load(item.getIcon()).into(imageView);
			((TextView) view.findViewById(com.umeng.umcrash.R.id.text)).setText(item.getTitle());
			view.setOnClickListener(new ItemClickListener(view, item, appViewModel, fragment));
			i = 0;
		} else {
			view.setOnClickListener(null);
			i = 4;
		}
		view.setVisibility(i);
	}
}
