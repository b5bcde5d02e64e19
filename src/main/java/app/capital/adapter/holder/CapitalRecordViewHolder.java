/*
 * Fills one capital record row with the trade type title, creation time, signed amount and
 * balance, and adds a click handler that opens the record's details. The amount colour depends on
 * the item's kind and on whether getInOutType() is 1. Every money value is stored as an integer
 * and divided by 100 for display.
 */
package app.capital.adapter.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Capital;

import app.capital.adapter.CapitalItem;
import app.capital.adapter.ItemViewHolder;
import app.capital.adapter.ListItem;
import app.home.AppModel;
import ui.base.BaseFragment2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

/**
 * 列表的item的view holder，binds {@link CapitalItem}.
 */
public final class CapitalRecordViewHolder extends ItemViewHolder {
  /**
   * Shared formatter. getCreateTime() is multiplied by 1000 below because Date takes milliseconds,
   * so the stored time is in seconds.
   */
  public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);

  public void bind(BaseFragment2 baseFragment, AppModel appModel, ListItem listItem, ListItem listItem2, ListItem listItem3) {
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    Intrinsics.checkNotNullParameter(appModel, "app");
    CapitalItem capitalItem = (CapitalItem) listItem2;
    Intrinsics.checkNotNullParameter(capitalItem, "current");
    // The pattern keeps two decimals and groups by threes, so 1234567 formats as 12,345.67.
    DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.00");
    Capital capital = capitalItem.capital;
    int i = capitalItem.kind;
    TextView textView = (TextView) s.E0(this, R.id.trade_type);
    Intrinsics.checkNotNull(textView);
    textView.setText(capital.getTradeTypeTitle());
    TextView textView2 = (TextView) s.E0(this, com.umeng.umcrash.R.id.time);
    Intrinsics.checkNotNull(textView2);
    textView2.setText(timeFormat.format(new Date(capital.getCreateTime() * 1000L)));
    TextView textView3 = (TextView) s.E0(this, com.cn.veldador.kirin.R.id.amount);
    Intrinsics.checkNotNull(textView3);
    TextView textView4 = textView3;
    double amount = ((double) capital.getAmount()) / 100.0d;
    textView4.setText(decimalFormat.format(amount * ((double) (capital.getInOutType() == 1 ? 1 : -1))));
    int i2 = 45;
    // Kind 0 uses color_E74B55 when the in/out type is 1 and color_2FC795 otherwise, and kind 1
    // uses color_EFB625 and color_4D97F2. For any other kind setTextColor is not called, so the
    // view keeps whatever colour it had before.
    if (i != 0) {
      if (i == 1) {
        Resources resources = textView4.getResources();
        int colorRes;
        if (capital.getInOutType() == 1) {
          colorRes = R.color.color_EFB625;
        } else {
          colorRes = R.color.color_4D97F2;
        }
        textView4.setTextColor(v.h.b.b.h.a(resources, colorRes, null));
      }
    } else {
      Resources resources2 = textView4.getResources();
      int colorRes2;
      if (capital.getInOutType() == 1) {
        colorRes2 = R.color.color_E74B55;
      } else {
        colorRes2 = R.color.color_2FC795;
      }
      textView4.setTextColor(v.h.b.b.h.a(resources2, colorRes2, null));
    }
    // This builds the final amount text. The values 45 and 43 are the code points of '-' and '+',
    // and the sign is chosen by getInOutType() == 1. The amount divided by 100 follows, so in/out
    // type 1 with 2500 shows +25.00.
    StringBuilder sb = new StringBuilder();
    if (capital.getInOutType() == 1) {
      i2 = 43;
    }
    sb.append((char) i2);
    sb.append(decimalFormat.format(((double) capital.getAmount()) / 100.0d));
    textView4.setText(sb.toString());
    TextView textView5 = (TextView) s.E0(this, com.cn.veldador.kirin.R.id.balance);
    Intrinsics.checkNotNull(textView5);
    // The balance uses String.format with the default locale and no grouping, so 123456 shows
    // 1234.56.
    String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(((double) capital.getBalance()) / 100.0d)}, 1));
    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
    textView5.setText(format);
    View background = s.E0(this, R.id.background);
    Intrinsics.checkNotNull(background);
    // Each bind installs a new listener, which replaces the one left by the view's previous item.
    background.setOnClickListener(new CapitalDetailClickListener(baseFragment, capitalItem));
  }

  public CapitalRecordViewHolder(ViewGroup viewGroup) {
    super(LayoutInflater.from(viewGroup.getContext()).inflate(
        R.layout.adapter_capital_list_item,
        viewGroup,
        false
    ));
  }
}
