/*
 * Handles taps on the recharge button. On click it wraps the stored fragment in a NavigationHelper
 * with a null second argument and passes it to s.a2. checkNotNullParameter throws if the
 * constructor was given a null fragment.
 */
package app.capital.adapter.holder;

import android.view.View;

import app.nav.NavigationHelper;
import ui.base.BaseFragment2;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资产信息区域的充值按钮的点击事件
 */
public final class RechargeClickListener implements View.OnClickListener {

  public final BaseFragment2 fragment;

  public RechargeClickListener(BaseFragment2 baseFragment) {
    this.fragment = baseFragment;
  }

  public final void onClick(View view) {
    BaseFragment2 baseFragment = fragment;
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    s.a2(new NavigationHelper(baseFragment, null));
  }
}
