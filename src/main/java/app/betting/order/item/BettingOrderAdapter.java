/*
 * Binds one BettingOrder to a row of the order list. It builds styled text for match, play, guess,
 * result and staked amount, loads the game icon with Glide, formats the creation time, and sets
 * the result label and its colour from the lottery result code. The accessors at the end give the
 * list screen the context, rows and item-click listener under the names it uses.
 */
package app.betting.order.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.BettingOrder;

import app.util.TextSpans;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import x.w.f;

public final class BettingOrderAdapter extends e.b.a.a.a.b implements e.b.a.a.a.a.c {
    @Override
    public void t(BaseViewHolder holder, Object item) {
        BettingOrder order = (BettingOrder) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(order, "item");
        SpannableString spMatchName = TextSpans.buildRelativeSizeText(order.getMatchName(), f.k(order.getMatchName(), "VS", 0, false, 6), f.k(order.getMatchName(), "VS", 0, false, 6) + 2, 0.8F);
        SpannableStringBuilder matchName = TextSpans.buildColoredText(spMatchName, R.color.color_999999, f.k(spMatchName, "VS", 0, false, 6), f.k(spMatchName, "VS", 0, false, 6) + 2);

        CharSequence odds;
        // Each label prefix, such as 玩法：, is three characters long, so the range 0 to 3 greys only
        // the label and leaves the value in normal colour.
        SpannableStringBuilder spName = TextSpans.buildColoredText("玩法：" + order.getSpName(), R.color.color_999999, 0, 3);
        SpannableStringBuilder myGuess = TextSpans.buildColoredText("我猜：" + order.getOddsName(), R.color.color_999999, 0, 3);
        SpannableStringBuilder result = TextSpans.buildColoredText("结果：" + order.getPrizeOddsName(), R.color.color_999999, 0, 3);
        long amount = order.getAmount();
        StringBuilder helpText = new StringBuilder().append("助力：");
        String amountText;
        // amounts are in hundredths; whole values are shown without decimals
        if (amount % 100 == 0L) {
            amountText = String.valueOf(order.getAmount() / 100);
        } else {
            String format = "%.2f";
            Object[] args = new Object[]{(double) order.getAmount() / 100.0D};
            String formatted = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            amountText = formatted;
        }

        odds = TextSpans.buildColoredText(helpText.append(amountText).append("牛豆 ").toString(), R.color.color_999999, 0, 3);
        com.bumptech.glide.RequestBuilder<?> request = Glide.with(this.v()).load(order.getGame().getIcon()).centerCrop();
        View view = holder.getView(R.id.game_cover);
        request.into((ImageView) view);
        BaseViewHolder holder1 = holder.setText(R.id.match_name, matchName);
        // createTime is taken as seconds and turned into milliseconds for Date.
        long timeMillis = order.getCreateTime() * 1000L;
        // The date format is built for each bind and always prints full date and time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        String time = sdf.format(new Date(timeMillis));
        Intrinsics.checkNotNullExpressionValue(time, "sdf.format(Date(timeMillis))");
        holder1.setText(R.id.time, time).setText(R.id.sp_name, spName).setText(R.id.odds, odds).setText(R.id.odds_e, order.getOdds()).setText(R.id.odds_name, myGuess).setText(R.id.prize_odds_name, result);
        TextView view2 = (TextView) holder.getView(R.id.lottery_result);
        String resultText;
        Context context;
        // Green is the colour for codes 0 and 1; codes 2, 3 and 4 replace it.
        int color = R.color.color_0EB229;
        switch (order.getLotteryResult()) {
            case 0:
                resultText = "待开奖";
                view2.setText(resultText);
                context = this.v();
                break;
            case 1:
                resultText = "已猜中";
                view2.setText(resultText);
                context = this.v();
                break;
            case 2:
                view2.setText("未猜中");
                context = this.v();
                color = R.color.color_E71B3E;
                break;
            case 3:
            case 4:
                color = R.color.color_666666;
                resultText = "已走盘";
                view2.setText(resultText);
                context = this.v();
                break;
            default:
                view2.setText("");
                view2.setTextColor(0);
                return;
        }

        view2.setTextColor(v.h.b.a.b(context, color));
    }

    public BettingOrderAdapter(List data, int flags) {
        super(R.layout.adapter_betting_order_list, null);
        int defaults = flags & 1;
    }

    /** The adapter as the list screen makes it: no rows yet. */
    public BettingOrderAdapter() {
        this(null, 1);
    }

    // The adapter's context, rows and row-click listener under the names the screen uses.

    public Context v() {
        return getContext();
    }

    public List<Object> getC_3() {
        return getData();
    }

    public e.b.a.a.a.c.a getH() {
        return h;
    }

    /**
     * Stores the listener and also registers it as the item click listener, so getH returns the
     * one in use.
     */
    public void setH(e.b.a.a.a.c.a listener) {
        h = listener;
        setOnItemClickListener(listener);
    }

    private e.b.a.a.a.c.a h;
}
