/*
 * Opens the detail screen for one capital record on click. The Capital is serialised to JSON with
 * Gson and passed under the key "data" as the single x.e_2 argument to NavigationHelper.navigate,
 * which targets CapitalDetailsFragment with 0 as its second argument.
 */
package app.capital.adapter.holder;

import android.view.View;

import com.veldador.kirin.service.model.Capital;

import app.capital.adapter.CapitalItem;
import app.capital.details.CapitalDetailsFragment;
import app.nav.NavigationHelper;
import ui.base.BaseFragment2;

import com.google.gson.Gson;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资金流水项目被点击的事件处理
 *
 * @param item 绑定的资金流水项目
 */
public final class CapitalDetailClickListener implements View.OnClickListener {
  public final BaseFragment2 fragment;
  public final CapitalItem item;

  public final void onClick(View view) {
    BaseFragment2 baseFragment = fragment;
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    NavigationHelper navigationHelper = new NavigationHelper(baseFragment, null);
    Capital capital = item.capital;
    Intrinsics.checkNotNullParameter(capital, "data");
    x.e_2[] pairs = new x.e_2[1];
    // The detail screen receives a JSON string taken at click time, so later changes to this
    // Capital object do not reach it.
    String json = new Gson().toJson(capital);
    pairs[0] = new x.e_2<>("data", json);
    navigationHelper.navigate(CapitalDetailsFragment.class, 0, Arrays.copyOf(pairs, 1));
  }

  public CapitalDetailClickListener(BaseFragment2 baseFragment, CapitalItem capitalItem) {
    this.fragment = baseFragment;
    this.item = capitalItem;
  }
}
