/*
 * Shows a Navigation as one list item that holds its rows laid out four to a line. ResultObserver
 * sets the navigation field and calls notifyDataSetChanged. The count is 1 while navigation is set
 * and 0 while it is null, so onBindViewHolder only runs with a navigation present. Each bind
 * rebuilds the holder's inner LinearLayout: it inflates one line layout per group of four items
 * and passes each of the line's four cells to NavigationRowViewHolder.bindItem.
 */
package app.fenrevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import app.home.AppModel;
import ui.base.BaseFragment2;

import kotlin.jvm.internal.Intrinsics;

import v.u.s;

public final class NavigationRowAdapter extends RecyclerView.Adapter<NavigationRowViewHolder> {

	public final BaseFragment2 fragment;

	public final AppModel app;

	/**
	 * Set by ResultObserver; null before the first successful result and when a result carries no
	 * Navigation.
	 */
	public Navigation navigation;

	@Override
	public int getItemCount() {
		return this.navigation != null ? 1 : 0;
	}

	@Override
	public NavigationRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new NavigationRowViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(NavigationRowViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		BaseFragment2 fragment = this.fragment;
		AppModel appViewModel = this.app;
		Navigation navigation = this.navigation;
		Intrinsics.checkNotNull(navigation);
		Navigation navigation2 = navigation;
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		Intrinsics.checkNotNullParameter(appViewModel, "app");
		Intrinsics.checkNotNullParameter(navigation2, "navigation");
		View listView = s.E0(holder, R.id.ll_list);
		Intrinsics.checkNotNull(listView);
		LinearLayout linearLayout = (LinearLayout) listView;
		// Removing the old lines first stops a rebind from adding a second copy of every line.
		linearLayout.removeAllViews();
		List<Navigation.Item> rows = navigation2.getRows();
		int i = 4;
		// The line count is rows divided by 4, rounded up: 9 rows give 2 + 1 = 3 lines, 8 rows
		// give 2, and 0 rows give none.
		int size = rows.size() % i == 0 ? rows.size() / i : (rows.size() / i) + 1;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		for (int i2 = 0; i2 < size; i2++) {
			// Line i2 covers rows i3 up to i4, clamped to the list size; with 9 rows the last line
			// is subList(8, 9), a single item.
			int i3 = i2 * 4;
			int i4 = i3 + 4;
			int size2 = rows.size();
			if (i4 > size2) {
				i4 = size2;
			}
			List<Navigation.Item> subList = rows.subList(i3, i4);
			View inflate = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.ll_adapter_fenrevel_row, linearLayout, false);
			View findViewById = inflate.findViewById(R.id.row_0);
			Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.row_0)");
			// Every sublist has at least one item, so cell 0 is always filled. Cells past the
			// sublist's size get null, which bindItem turns into an empty slot.
			holder.bindItem(fragment, appViewModel, findViewById, subList.get(0));
			View findViewById2 = inflate.findViewById(R.id.row_1);
			Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.row_1)");
			holder.bindItem(fragment, appViewModel, findViewById2, subList.size() > 1 ? subList.get(1) : null);
			View findViewById3 = inflate.findViewById(R.id.row_2);
			Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.row_2)");
			holder.bindItem(fragment, appViewModel, findViewById3, subList.size() > 2 ? subList.get(2) : null);
			View findViewById4 = inflate.findViewById(R.id.row_3);
			Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.row_3)");
			holder.bindItem(fragment, appViewModel, findViewById4, subList.size() > 3 ? subList.get(3) : null);
			linearLayout.addView(inflate, layoutParams);
		}
	}

	public NavigationRowAdapter(BaseFragment2 fragment2, AppModel appViewModel) {
		Intrinsics.checkNotNullParameter(fragment2, "fragment");
		Intrinsics.checkNotNullParameter(appViewModel, "app");
		this.fragment = fragment2;
		this.app = appViewModel;
	}
}
