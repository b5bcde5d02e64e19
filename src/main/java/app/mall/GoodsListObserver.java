/*
 * Handles each goods-list result that MallFragment.f0 observes on MallViewModel.goodsList. A
 * failed result replaces the loading view with an error view whose retry runs ReloadAction. A
 * successful one shows mall_info and rebuilds mall_goods from the list, three goods per inflated
 * row, binding each slot through MallFragment.bindGoodsTile. Before rebuilding it passes the view
 * lifecycle owner to selectedGoods.i. After every tile is bound, it passes the result of x.n.e_2.g
 * on the list to selectedGoods.j, the same object each tile registers an observer on.
 */
package app.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Goods;

import java.util.List;

import v.n.s;

import app.ui.status.StatusViews;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsListObserver<T> implements s {
    public final MallFragment fragment;

    public GoodsListObserver(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        x.f result = (x.f) o;
        if (result != null) {
            // A failure is marked by the wrapped value being an x.f.a instance instead of the
            // payload.
            boolean failed = result.a_4 instanceof x.f.a;
            if (failed) {
                ViewGroup group = this.fragment.statusContainer();
                StatusViews.hideLoading(group);
                // ReloadAction receives this observer so it can reach the fragment and request the
                // list again.
                StatusViews.showError(group, false, 0, 0, new ReloadAction(group, this), 6);
            } else if (!failed) {
                StatusViews.hideLoading(this.fragment.statusContainer());
                LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(R.id.mall_info);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "mall_info");
                // 0 is View.VISIBLE; f0 sets mall_info to GONE until the first successful load.
                linearLayout.setVisibility(0);
                Object value = result.a_4;
                Entity entity = (Entity) (value instanceof x.f.a ? null : value);
                MallFragment mallFragment = this.fragment;
                List data;
                if (entity != null) {
                    data = (List) entity.getData();
                } else {
                    data = null;
                }
                // A success whose entity or data is null throws here before any row is built.
                Intrinsics.checkNotNull(data);
                // Each bound tile calls selectedGoods.e with this same owner, so this call runs
                // before every rebuild.
                mallFragment.selectedGoods.i(mallFragment.z());
                LinearLayout goodsLayout = (LinearLayout) mallFragment._$_findCachedViewById(R.id.mall_goods);
                goodsLayout.removeAllViews();
                // The goods are laid out in rows of three tiles.
                int rows = data.size() % 3 == 0 ? data.size() / 3 : (data.size() / 3) + 1;
                // The row count rounds up: 7 goods give 7 / 3 + 1 = 3 rows, and the last row holds
                // one item.
                int row = 0;
                while (row < rows) {
                    int from = row * 3;
                    int next = row + 1;
                    // Row r covers indexes r*3 up to (r+1)*3, cut to the list size; with 7 goods,
                    // row 2 covers only index 6.
                    int to = next * 3;
                    if (to > data.size()) {
                        to = data.size();
                    }
                    List subList = data.subList(from, to);
                    View inflate = LayoutInflater.from(goodsLayout.getContext()).inflate(R.layout.ll_adapter_mall_list_tile, goodsLayout, false);
                    View findViewById = inflate.findViewById(R.id.row_0);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.row_0)");
                    // Slot 0 always has an item, because each row starts inside the list.
                    mallFragment.bindGoodsTile(findViewById, (Goods) subList.get(0));
                    View findViewById2 = inflate.findViewById(R.id.row_1);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.row_1)");
                    // Empty second and third slots get null, which bindGoodsTile turns into an
                    // invisible tile with no click handler.
                    mallFragment.bindGoodsTile(findViewById2, subList.size() > 1 ? (Goods) subList.get(1) : null);
                    View findViewById3 = inflate.findViewById(R.id.row_2);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.row_2)");
                    mallFragment.bindGoodsTile(findViewById3, subList.size() > 2 ? (Goods) subList.get(2) : null);
                    goodsLayout.addView(inflate);
                    row = next;
                }
                // Runs only after every tile has registered its observer through bindGoodsTile.
                mallFragment.selectedGoods.j((Goods) x.n.e_2.g(data));
            }
        }
    }
}
