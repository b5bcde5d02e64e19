/*
 * Row for one capital record. Kind 0 or 1 picks the amount colour set in CapitalRecordViewHolder,
 * and any other value leaves the colour untouched.
 */
package app.capital.adapter;

import com.veldador.kirin.service.model.Capital;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资产流水
 *
 * @param capital 流水数据
 * @param kind 0/1，1表示拇指分流水
 */
public final class CapitalItem extends ListItem {

  public final Capital capital;
  public final int kind;

  public CapitalItem(Capital capital, int kind) {
    Intrinsics.checkNotNullParameter(capital, "capital");
    this.capital = capital;
    this.kind = kind;
  }
}
