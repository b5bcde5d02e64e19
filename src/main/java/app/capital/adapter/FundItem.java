/*
 * Row for the balance summary. Kind 0 shows the virtual balance with the recharge button, and kind
 * 1 shows the bounty balance with the button hidden.
 */
package app.capital.adapter;

import com.veldador.kirin.service.model.FundInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资产信息
 *
 * @property fundInfo 资产数据
 * @property kind 0/1，1表示拇指分
 */
public final class FundItem extends ListItem {

  public final FundInfo fundInfo;
  public final int kind;

  public FundItem(FundInfo fundInfo, int i) {
    Intrinsics.checkNotNullParameter(fundInfo, "fundInfo");
    this.fundInfo = fundInfo;
    this.kind = i;
  }
}
