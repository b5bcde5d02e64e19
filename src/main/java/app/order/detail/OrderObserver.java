/*
 * Renders one order-detail result into BettingOrderInfoFragment. Each emission is cast to an x.f.
 * If its a_4 holds an x.f.a, the status container switches from loading to an error view whose
 * retry is a LoadOrderAction. Otherwise a_4 is taken as a BettingOrderInfo and written field by
 * field into the fragment's cached views: result and tips texts chosen by code, scaled money
 * values, odds, names, team blocks with icons loaded through Glide, and formatted times. A null
 * emission changes nothing.
 */
package app.order.detail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.status.StatusViewsKt;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.BettingOrderInfo;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class OrderObserver<T> implements s {
    public final BettingOrderInfoFragment fragment;

    public OrderObserver(BettingOrderInfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public final void a(Object o) {
        // The cast throws ClassCastException for anything but an x.f; null passes the cast and is
        // dropped by the check below.
        x.f result = (x.f) o;
        if (result != null) {
            if (result.a_4 instanceof x.f.a) {
                BettingOrderInfoFragment bettingOrderInfoFragment = this.fragment;
                SimpleDateFormat simpleDateFormat = BettingOrderInfoFragment.dateTimeFormat;
                ViewGroup container = bettingOrderInfoFragment.getStatusContainer();
                StatusViewsKt.hideLoading(container);
                // Loading is hidden before the error appears; the LoadOrderAction is bound to this
                // observer, so pressing retry reloads the same order id through the same view
                // model.
                StatusViewsKt.showError$default(container, false, 0, 0, new LoadOrderAction(container, this), 7);
            } else if (!(result.a_4 instanceof x.f.a)) {
                BettingOrderInfoFragment bettingOrderInfoFragment = this.fragment;
                SimpleDateFormat simpleDateFormat = BettingOrderInfoFragment.dateTimeFormat;
                // Only loading is cleared here; any error view was already hidden by
                // LoadOrderAction before the retry started.
                StatusViewsKt.hideLoading(bettingOrderInfoFragment.getStatusContainer());
                Object obj = result.a_4;
                if (obj instanceof x.f.a) {
                    obj = null;
                }
                // checkNotNull throws a NullPointerException if the payload is null, so a result
                // without data stops here before any view is touched.
                Intrinsics.checkNotNull((BettingOrderInfo) obj);
                BettingOrderInfo info = (BettingOrderInfo) obj;

                BettingOrderInfoFragment infoFragment = this.fragment;
                Objects.requireNonNull(infoFragment);
                // Result codes: 0 awaiting the draw, 1 guessed right, 2 missed, 3 and 4 stake returned
                switch (info.getLotteryResult()) {
                    case 0: {
                        TextView resultView = (TextView) infoFragment.findCachedView(R.id.lottery_result);
                        Intrinsics.checkNotNullExpressionValue(resultView, "lottery_result");
                        resultView.setText("\u5f85\u5f00\u5956");
                        TextView tipsView = (TextView) infoFragment.findCachedView(R.id.lottery_result_tips);
                        Intrinsics.checkNotNullExpressionValue(tipsView, "lottery_result_tips");
                        tipsView.setText("\u53ef\u8d62\u5f97\u62c7\u6307\u5206");
                        break;
                    }
                    case 1: {
                        TextView resultView = (TextView) infoFragment.findCachedView(R.id.lottery_result);
                        Intrinsics.checkNotNullExpressionValue(resultView, "lottery_result");
                        resultView.setText("\u5df2\u731c\u4e2d");
                        TextView tipsView = (TextView) infoFragment.findCachedView(R.id.lottery_result_tips);
                        Intrinsics.checkNotNullExpressionValue(tipsView, "lottery_result_tips");
                        tipsView.setText("\u606d\u559c\u4f60\uff0c\u731c\u4e2d\u5566\uff01");
                        break;
                    }
                    case 2: {
                        TextView resultView = (TextView) infoFragment.findCachedView(R.id.lottery_result);
                        Intrinsics.checkNotNullExpressionValue(resultView, "lottery_result");
                        resultView.setText("\u672a\u731c\u4e2d");
                        TextView tipsView = (TextView) infoFragment.findCachedView(R.id.lottery_result_tips);
                        Intrinsics.checkNotNullExpressionValue(tipsView, "lottery_result_tips");
                        tipsView.setText("\u4e0b\u6b21\u518d\u63a5\u518d\u5389");
                        break;
                    }
                    case 3:
                    case 4: {
                        TextView resultView = (TextView) infoFragment.findCachedView(R.id.lottery_result);
                        Intrinsics.checkNotNullExpressionValue(resultView, "lottery_result");
                        resultView.setText("\u8d70\u76d8");
                        TextView tipsView = (TextView) infoFragment.findCachedView(R.id.lottery_result_tips);
                        Intrinsics.checkNotNullExpressionValue(tipsView, "lottery_result_tips");
                        tipsView.setText("\u52a9\u529b\u91d1\u989d\u5df2\u9000\u8fd8");
                        break;
                    }
                    default:
                        break;
                }

                // Amounts come in hundredths
                TextView amountView = (TextView) infoFragment.findCachedView(R.id.amount);
                Intrinsics.checkNotNullExpressionValue(amountView, "amount");
                // Dividing by 100.0 forces floating-point division, so 1234 becomes "12.34" rather
                // than an integer result; String.format without a Locale uses the default locale,
                // so the separator can be a comma on some devices.
                amountView.setText(String.format("%.2f", info.getAmount() / 100.0));
                TextView oddsView = (TextView) infoFragment.findCachedView(R.id.odds);
                Intrinsics.checkNotNullExpressionValue(oddsView, "odds");
                // The odds are shown as given, prefixed with "@", so 1.85 shows as "@1.85".
                oddsView.setText("@" + info.getOdds());
                TextView returnAmountView = (TextView) infoFragment.findCachedView(R.id.return_amount);
                Intrinsics.checkNotNullExpressionValue(returnAmountView, "return_amount");
                // The return amount uses the same scaling, so 5000 shows as "50.00".
                returnAmountView.setText(String.format("%.2f", info.getReturnAmount() / 100.0));
                TextView spNameView = (TextView) infoFragment.findCachedView(R.id.sp_name);
                Intrinsics.checkNotNullExpressionValue(spNameView, "sp_name");
                // These string fields are set as they come; a null from a getter leaves the
                // TextView empty rather than throwing.
                spNameView.setText(info.getSpName());
                TextView oddsNameView = (TextView) infoFragment.findCachedView(R.id.odds_name);
                Intrinsics.checkNotNullExpressionValue(oddsNameView, "odds_name");
                oddsNameView.setText(info.getOddsName());
                TextView orderModeView = (TextView) infoFragment.findCachedView(R.id.order_mode);
                Intrinsics.checkNotNullExpressionValue(orderModeView, "order_mode");
                orderModeView.setText(info.getOrderMode());
                TextView prizeOddsNameView = (TextView) infoFragment.findCachedView(R.id.prize_odds_name);
                Intrinsics.checkNotNullExpressionValue(prizeOddsNameView, "prize_odds_name");
                prizeOddsNameView.setText(info.getPrizeOddsName());

                // Glide.with takes the ImageView, so the request follows the lifecycle of whatever
                // hosts that view. The second findCachedView for the same id is served from
                // viewCache. A null getGame() makes the chained getIcon() throw.
                Glide.with((ImageView) infoFragment.findCachedView(R.id.game_cover)).load(info.getGame().getIcon()).centerCrop()
                        .into((ImageView) infoFragment.findCachedView(R.id.game_cover));
                TextView matchIdView = (TextView) infoFragment.findCachedView(R.id.match_id);
                Intrinsics.checkNotNullExpressionValue(matchIdView, "match_id");
                matchIdView.setText(String.valueOf(info.getMatchId()));
                // Timestamps are in seconds
                Calendar beginCalendar = Calendar.getInstance();
                // The long literal keeps the product in long arithmetic; with an int 1000, any
                // value above about 2,147,483 seconds would wrap around.
                beginCalendar.setTimeInMillis(info.getBeginTime() * 1000L);
                Calendar beginDay = v.u.s.d1(beginCalendar);
                Calendar now = Calendar.getInstance();
                TextView beginTimeView = (TextView) infoFragment.findCachedView(R.id.begin_time);
                Intrinsics.checkNotNullExpressionValue(beginTimeView, "begin_time");
                SimpleDateFormat beginFormat;
                // The format choice rests only on whether s.d1 gives equal results for the begin
                // time and the current time. When they are equal, sameDayFormat is used; otherwise
                // otherDayFormat is used. areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(beginDay, v.u.s.d1(now))) {
                    beginFormat = BettingOrderInfoFragment.sameDayFormat;
                } else {
                    beginFormat = BettingOrderInfoFragment.otherDayFormat;
                }
                // The Date is built from the same second count as the calendar, so the text and
                // the same-day test refer to the same instant.
                beginTimeView.setText(beginFormat.format(new Date(info.getBeginTime() * 1000L)));
                TextView boView = (TextView) infoFragment.findCachedView(R.id.bo);
                Intrinsics.checkNotNullExpressionValue(boView, "bo");
                // A positive value becomes a label such as "BO3" for 3; zero or a negative value
                // passes null, which clears the text.
                boView.setText(info.getBo() > 0 ? "BO" + info.getBo() : null);
                TextView leagueNameView = (TextView) infoFragment.findCachedView(R.id.league_name);
                Intrinsics.checkNotNullExpressionValue(leagueNameView, "league_name");
                leagueNameView.setText(info.getLeagueName());
                // The home and away blocks repeat the cover pattern; a null team object throws at
                // getIcon before its name or result is set.
                Glide.with((ImageView) infoFragment.findCachedView(R.id.home_cover)).load(info.getHomeTeam().getIcon()).centerCrop()
                        .into((ImageView) infoFragment.findCachedView(R.id.home_cover));
                TextView homeTitleView = (TextView) infoFragment.findCachedView(R.id.home_title);
                Intrinsics.checkNotNullExpressionValue(homeTitleView, "home_title");
                homeTitleView.setText(info.getHomeTeam().getName());
                TextView homeResultView = (TextView) infoFragment.findCachedView(R.id.home_result);
                Intrinsics.checkNotNullExpressionValue(homeResultView, "home_result");
                homeResultView.setText(info.getHomeTeam().getResult());
                Glide.with((ImageView) infoFragment.findCachedView(R.id.away_cover)).load(info.getAwayTeam().getIcon()).centerCrop()
                        .into((ImageView) infoFragment.findCachedView(R.id.away_cover));
                TextView awayTitleView = (TextView) infoFragment.findCachedView(R.id.away_title);
                Intrinsics.checkNotNullExpressionValue(awayTitleView, "away_title");
                awayTitleView.setText(info.getAwayTeam().getName());
                TextView awayResultView = (TextView) infoFragment.findCachedView(R.id.away_result);
                Intrinsics.checkNotNullExpressionValue(awayResultView, "away_result");
                awayResultView.setText(info.getAwayTeam().getResult());

                TextView orderAssortView = (TextView) infoFragment.findCachedView(R.id.order_assort);
                Intrinsics.checkNotNullExpressionValue(orderAssortView, "order_assort");
                orderAssortView.setText(info.getOrderAssort());
                TextView orderIdView = (TextView) infoFragment.findCachedView(R.id.order_id);
                Intrinsics.checkNotNullExpressionValue(orderIdView, "order_id");
                orderIdView.setText(info.getOrderId());
                TextView createTimeView = (TextView) infoFragment.findCachedView(R.id.create_time);
                Intrinsics.checkNotNullExpressionValue(createTimeView, "create_time");
                // Creation time always uses dateTimeFormat, whatever the day, unlike the begin
                // time's same-day choice.
                createTimeView.setText(BettingOrderInfoFragment.dateTimeFormat.format(new Date(info.getCreateTime() * 1000L)));
            }
        }
    }
}
