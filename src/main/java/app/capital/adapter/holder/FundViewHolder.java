/*
 * Fills the balance summary card from a FundItem. Kind 0 shows the virtual balance and frozen
 * amount with the recharge button visible. Kind 1 shows the bounty values and makes the button
 * INVISIBLE, so it keeps its space. Each field is set inside its own kind check, and for any other
 * kind none of them is written, so a recycled view keeps its old text.
 */
package app.capital.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.FundInfo;

import app.capital.adapter.FundItem;
import app.capital.adapter.ItemViewHolder;
import app.capital.adapter.ListItem;
import app.home.AppModel;
import ui.base.BaseFragment2;

import java.text.DecimalFormat;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资产信息的view holder，binds {@link FundItem}.
 */
public final class FundViewHolder extends ItemViewHolder {
  public void bind(BaseFragment2 baseFragment, AppModel appModel, ListItem listItem, ListItem listItem2, ListItem listItem3) {
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    Intrinsics.checkNotNullParameter(appModel, "app");
    FundInfo fundInfo = ((FundItem) listItem2).fundInfo;
    int i = ((FundItem) listItem2).kind;
    DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.00");
    if (i != 0) {
      if (i == 1) {
        TextView textView = (TextView) s.E0(this, R.id.recharge_btn);
        Intrinsics.checkNotNull(textView);
        // 4 is View.INVISIBLE, which hides the button but keeps its layout space, and the 0 below
        // is View.VISIBLE.
        textView.setVisibility(4);
      }
    } else {
      TextView textView2 = (TextView) s.E0(this, R.id.recharge_btn);
      Intrinsics.checkNotNull(textView2);
      textView2.setVisibility(0);
    }
    TextView textView3 = (TextView) s.E0(this, com.cn.veldador.kirin.R.id.amount);
    Intrinsics.checkNotNull(textView3);
    TextView textView4 = textView3;
    if (i != 0) {
      if (i == 1) {
        // Stored integers are divided by 100 and grouped, so 150000 shows 1,500.00.
        textView4.setText(decimalFormat.format(((double) fundInfo.getBountyBalance()) / 100.0d));
      }
    } else {
      textView4.setText(decimalFormat.format(((double) fundInfo.getVirtualBalance()) / 100.0d));
    }
    TextView textView5 = (TextView) s.E0(this, R.id.type);
    Intrinsics.checkNotNull(textView5);
    TextView textView6 = textView5;
    if (i != 0) {
      if (i == 1) {
        textView6.setText("剩余拇指分");
      }
    } else {
      textView6.setText("剩余牛豆");
    }
    TextView textView7 = (TextView) s.E0(this, R.id.frozen_type);
    Intrinsics.checkNotNull(textView7);
    TextView textView8 = textView7;
    if (i != 0) {
      if (i == 1) {
        textView8.setText("已冻结(拇指分)");
      }
    } else {
      textView8.setText("已冻结(牛豆)");
    }
    TextView textView9 = (TextView) s.E0(this, R.id.frozen_amount);
    Intrinsics.checkNotNull(textView9);
    TextView textView10 = textView9;
    if (i != 0) {
      if (i == 1) {
        // Dividing by the int 100 gives the same result as 100.0d above, because the value is
        // already a double.
        textView10.setText(decimalFormat.format(((double) fundInfo.getBountyFrozen()) / 100));
      }
    } else {
      textView10.setText(decimalFormat.format(((double) fundInfo.getVirtualFrozen()) / 100));
    }
    TextView textView11 = (TextView) s.E0(this, R.id.recharge_btn);
    Intrinsics.checkNotNull(textView11);
    // The listener is set for every kind, but under kind 1 the button is invisible and receives no
    // taps.
    textView11.setOnClickListener(new RechargeClickListener(baseFragment));
  }

  public FundViewHolder(ViewGroup viewGroup) {
    super(LayoutInflater.from(viewGroup.getContext()).inflate(
        R.layout.adapter_capital_list_info,
        viewGroup,
        false
    ));
  }
}
