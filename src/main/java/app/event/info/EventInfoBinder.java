/*
 * Fills the event detail header from each EventInfo the fragment observes: league, game and team
 * icons, names, begin time, scores, best-of count, status label, live button and appoint icon. The
 * observer callback a looks each view up through the fragment's findCachedView and writes straight
 * into it, so it needs the fragment's views to exist. It also writes back into the fragment. It
 * stores the appoint status in appointState and, for a playable live match, gives the fragment's
 * liveDialog a LiveUrlSelectListener and puts a LiveClickListener on the live button.
 */
package app.event.info;

import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.live.dialog.LiveDialog;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;

import e.c.a.a.a;
import e.d.a.c;
import e.d.a.h;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class EventInfoBinder<T> implements v.n.s {
    public final EventInfoFragment fragment;

    public EventInfoBinder(EventInfoFragment eventInfoFragment) {
        this.fragment = eventInfoFragment;
    }

    /**
     * A null emission is ignored, leaving the previous values on screen, and every non-null one
     * rewrites the whole header. Each Intrinsics.checkNotNullExpressionValue throws a
     * NullPointerException naming the view when a lookup returns null, so a layout without one of
     * these ids fails at the first missing view.
     */
    @Override
    public void a(Object t) {
        String str;
        TextView textView;
        ImageView imageView2;
        Resources appointResources;
        int appointDrawable;
        TextView textView3;
        Resources scoreResources;
        int scoreColor;
        EventInfo eventInfo = (EventInfo) t;
        if (eventInfo != null) {
            FrameLayout frameLayout = (FrameLayout) this.fragment.findCachedView(R.id.header);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "header");
            frameLayout.setVisibility(0);
            TextView textView4 = (TextView) this.fragment.findCachedView(R.id.bo);
            Intrinsics.checkNotNullExpressionValue(textView4, "bo");
            // A positive bo becomes a label: bo 3 gives the StringBuilder returned by a.y("BO")
            // with 3 appended. Zero or a negative count sets the text to null, so no count is
            // shown.
            if (eventInfo.getBo() > 0) {
                StringBuilder boBuilder = a.y("BO");
                boBuilder.append(eventInfo.getBo());
                str = boBuilder.toString();
            } else {
                str = null;
            }
            textView4.setText(str);
            TextView textView5 = (TextView) this.fragment.findCachedView(R.id.game_title);
            Intrinsics.checkNotNullExpressionValue(textView5, "game_title");
            textView5.setText(eventInfo.getLeagueInfo());
            TextView textView6 = (TextView) this.fragment.findCachedView(R.id.game_title);
            Context context = this.fragment.m0();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The title's top padding is whatever v.u.s.e1 returns for the context from m0(). The
            // other three sides are set to 0 on every bind.
            textView6.setPadding(0, v.u.s.e1(context), 0, 0);
            LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(R.id.min_vs);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "min_vs");
            // min_vs is made visible here but set GONE again later in this same call, so a
            // finished bind leaves it GONE until AppBarOffsetListener changes it on an offset
            // change.
            linearLayout.setVisibility(0);
            // The same c.c(...).g(fragment).q(icon).c() chain, ending in H with the target view,
            // is used for the game icon here and for the four team images below.
            h gameCoverRequest = (h) c.c(this.fragment.k()).g(this.fragment).q(eventInfo.getGame().getIcon()).c();
            gameCoverRequest.H((ImageView) this.fragment.findCachedView(R.id.game_cover));
            TextView textView7 = (TextView) this.fragment.findCachedView(R.id.event_id);
            Intrinsics.checkNotNullExpressionValue(textView7, "event_id");
            // The event_id label shows the fragment's match id rather than a field of the
            // EventInfo.
            textView7.setText(this.fragment.getMatchId());
            TextView textView8 = (TextView) this.fragment.findCachedView(R.id.time);
            Intrinsics.checkNotNullExpressionValue(textView8, "time");
            // beginTime is treated as seconds and multiplied by the long literal 1000 to get
            // milliseconds for Date, so 1 becomes 1000. The long operand keeps the product out of
            // int overflow. The result is formatted with the fragment's shared DATE_FORMAT.
            textView8.setText(EventInfoFragment.DATE_FORMAT.format(new Date(eventInfo.getBeginTime() * 1000L)));
            // The labeled block picks a layout by eventStatus. Status 0 shows the event_vs image,
            // hides vs, bo and the live button, and sets 未开始. Status 1 shows vs and bo, then
            // either leaves the block early when isLive is 1 or sets 进行中. Any other status shows
            // vs and bo and sets 已结束.
            statusLabel:
            {
                if (eventInfo.getEventStatus() == 0) {
                    ImageView imageView3 = (ImageView) this.fragment.findCachedView(R.id.event_vs);
                    Intrinsics.checkNotNullExpressionValue(imageView3, "event_vs");
                    imageView3.setVisibility(0);
                    TextView textView9 = (TextView) this.fragment.findCachedView(R.id.vs);
                    Intrinsics.checkNotNullExpressionValue(textView9, "vs");
                    textView9.setVisibility(4);
                    TextView textView10 = (TextView) this.fragment.findCachedView(R.id.bo);
                    Intrinsics.checkNotNullExpressionValue(textView10, "bo");
                    textView10.setVisibility(4);
                    TextView textView11 = (TextView) this.fragment.findCachedView(R.id.btn_live_video);
                    Intrinsics.checkNotNullExpressionValue(textView11, "btn_live_video");
                    textView11.setVisibility(4);
                    textView = (TextView) this.fragment.findCachedView(R.id.btn_status);
                    Intrinsics.checkNotNullExpressionValue(textView, "btn_status");
                    str = "未开始";
                } else if (eventInfo.getEventStatus() == 1) {
                    ImageView imageView4 = (ImageView) this.fragment.findCachedView(R.id.event_vs);
                    Intrinsics.checkNotNullExpressionValue(imageView4, "event_vs");
                    imageView4.setVisibility(8);
                    TextView textView12 = (TextView) this.fragment.findCachedView(R.id.vs);
                    Intrinsics.checkNotNullExpressionValue(textView12, "vs");
                    textView12.setVisibility(0);
                    TextView textView13 = (TextView) this.fragment.findCachedView(R.id.bo);
                    Intrinsics.checkNotNullExpressionValue(textView13, "bo");
                    textView13.setVisibility(0);
                    if (eventInfo.isLive() == 1) {
                        TextView textView14 = (TextView) this.fragment.findCachedView(R.id.btn_live_video);
                        Intrinsics.checkNotNullExpressionValue(textView14, "btn_live_video");
                        textView14.setVisibility(0);
                        TextView textView15 = (TextView) this.fragment.findCachedView(R.id.btn_status);
                        Intrinsics.checkNotNullExpressionValue(textView15, "btn_status");
                        textView15.setVisibility(4);
                        // a live match shows the video button instead of the status label
                        break statusLabel;
                    } else {
                        TextView textView16 = (TextView) this.fragment.findCachedView(R.id.btn_live_video);
                        Intrinsics.checkNotNullExpressionValue(textView16, "btn_live_video");
                        textView16.setVisibility(4);
                        textView = (TextView) this.fragment.findCachedView(R.id.btn_status);
                        Intrinsics.checkNotNullExpressionValue(textView, "btn_status");
                        str = "进行中";
                    }
                } else {
                    ImageView imageView5 = (ImageView) this.fragment.findCachedView(R.id.event_vs);
                    Intrinsics.checkNotNullExpressionValue(imageView5, "event_vs");
                    imageView5.setVisibility(8);
                    TextView textView17 = (TextView) this.fragment.findCachedView(R.id.vs);
                    Intrinsics.checkNotNullExpressionValue(textView17, "vs");
                    textView17.setVisibility(0);
                    TextView textView18 = (TextView) this.fragment.findCachedView(R.id.bo);
                    Intrinsics.checkNotNullExpressionValue(textView18, "bo");
                    textView18.setVisibility(0);
                    TextView textView19 = (TextView) this.fragment.findCachedView(R.id.btn_live_video);
                    Intrinsics.checkNotNullExpressionValue(textView19, "btn_live_video");
                    textView19.setVisibility(4);
                    textView = (TextView) this.fragment.findCachedView(R.id.btn_status);
                    Intrinsics.checkNotNullExpressionValue(textView, "btn_status");
                    str = "已结束";
                }
                // Every branch that falls through assigns both textView and str before this line,
                // and it then makes btn_status visible; the live branch skips both steps through
                // its break.
                textView.setText(str);
                TextView textView20 = (TextView) this.fragment.findCachedView(R.id.btn_status);
                Intrinsics.checkNotNullExpressionValue(textView20, "btn_status");
                textView20.setVisibility(0);
            }
            // The home and away icons go to home_cover and away_cover, each next to its team name.
            h homeCoverRequest = (h) c.c(this.fragment.k()).g(this.fragment).q(eventInfo.getHomeTeam().getIcon()).c();
            homeCoverRequest.H((ImageView) this.fragment.findCachedView(R.id.home_cover));
            TextView textView21 = (TextView) this.fragment.findCachedView(R.id.home_title);
            Intrinsics.checkNotNullExpressionValue(textView21, "home_title");
            textView21.setText(eventInfo.getHomeTeam().getName());
            h awayCoverRequest = (h) c.c(this.fragment.k()).g(this.fragment).q(eventInfo.getAwayTeam().getIcon()).c();
            awayCoverRequest.H((ImageView) this.fragment.findCachedView(R.id.away_cover));
            TextView textView22 = (TextView) this.fragment.findCachedView(R.id.away_title);
            Intrinsics.checkNotNullExpressionValue(textView22, "away_title");
            textView22.setText(eventInfo.getAwayTeam().getName());
            // This check sets the live button's final visibility after the status block. The
            // button is GONE unless isLive is 1 and the URL list is non-null and non-empty, so a
            // live match with no URLs still hides it.
            TextView textView23 = (TextView) this.fragment.findCachedView(R.id.btn_live_video);
            if (eventInfo.isLive() != 1 || eventInfo.getLiveUrlInfo() == null || eventInfo.getLiveUrlInfo().isEmpty()) {
                textView23.setVisibility(8);
            } else {
                textView23.setVisibility(0);
                // liveDialog must already be assigned on the fragment. If it is null, the bind
                // throws UninitializedPropertyAccessException and stops before the compact row,
                // the scores and the appoint icon are written.
                LiveDialog liveDialog = this.fragment.liveDialog;
                if (liveDialog != null) {
                    EventInfoFragment eventInfoFragment = this.fragment;
                    // Each bind installs new listeners that capture this EventInfo, so a later
                    // emission replaces the URL list that both the dialog's selection and the
                    // button's click work from.
                    LiveUrlSelectListener liveUrlSelectListener = new LiveUrlSelectListener(eventInfoFragment, eventInfo);
                    Intrinsics.checkNotNullParameter(liveUrlSelectListener, "listener");
                    liveDialog.listener = liveUrlSelectListener;
                    textView23.setOnClickListener(new LiveClickListener(eventInfoFragment, eventInfo));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("liveDialog");
                    throw null;
                }
            }
            LinearLayout linearLayout2 = (LinearLayout) this.fragment.findCachedView(R.id.min_vs);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "min_vs");
            linearLayout2.setVisibility(8);
            // The compact row repeats the team icons and names in its own views, so both header
            // layouts show the same teams whichever one is visible.
            h homeMinCoverRequest = (h) c.c(this.fragment.k()).g(this.fragment).q(eventInfo.getHomeTeam().getIcon()).c();
            homeMinCoverRequest.H((ImageView) this.fragment.findCachedView(R.id.home_min_cover));
            TextView textView24 = (TextView) this.fragment.findCachedView(R.id.home_min_title);
            Intrinsics.checkNotNullExpressionValue(textView24, "home_min_title");
            textView24.setText(eventInfo.getHomeTeam().getName());
            h awayMinCoverRequest = (h) c.c(this.fragment.k()).g(this.fragment).q(eventInfo.getAwayTeam().getIcon()).c();
            awayMinCoverRequest.H((ImageView) this.fragment.findCachedView(R.id.away_min_cover));
            TextView textView25 = (TextView) this.fragment.findCachedView(R.id.away_min_title);
            Intrinsics.checkNotNullExpressionValue(textView25, "away_min_title");
            textView25.setText(eventInfo.getAwayTeam().getName());
            // Before the match starts (status 0) the compact score reads VS in color_FFB43D.
            // Otherwise it shows both results in color_FFFFFF, so results 2 and 1 give "2 : 1".
            // Both colors are resolved through v.h.b.b.h.a from the fragment's t() resources.
            if (eventInfo.getEventStatus() == 0) {
                TextView textView26 = (TextView) this.fragment.findCachedView(R.id.min_score);
                Intrinsics.checkNotNullExpressionValue(textView26, "min_score");
                textView26.setText("VS");
                textView3 = (TextView) this.fragment.findCachedView(R.id.min_score);
                scoreResources = this.fragment.t();
                scoreColor = R.color.color_FFB43D;
            } else {
                TextView textView27 = (TextView) this.fragment.findCachedView(R.id.min_score);
                StringBuilder minScoreBuilder = a.w(textView27, "min_score");
                minScoreBuilder.append(eventInfo.getHomeTeam().getResult());
                minScoreBuilder.append(" : ");
                minScoreBuilder.append(eventInfo.getAwayTeam().getResult());
                textView27.setText(minScoreBuilder.toString());
                textView3 = (TextView) this.fragment.findCachedView(R.id.min_score);
                scoreResources = this.fragment.t();
                scoreColor = R.color.color_FFFFFF;
            }
            textView3.setTextColor(v.h.b.b.h.a(scoreResources, scoreColor, null));
            // The fragment keeps the latest appoint status in appointState.
            this.fragment.appointState = eventInfo.getAppointStatus();
            // The large vs label always gets the result text, even for status 0, where the status
            // block left it invisible.
            TextView textView28 = (TextView) this.fragment.findCachedView(R.id.vs);
            StringBuilder scoreBuilder = a.w(textView28, "vs");
            scoreBuilder.append(eventInfo.getHomeTeam().getResult());
            scoreBuilder.append(" : ");
            scoreBuilder.append(eventInfo.getAwayTeam().getResult());
            textView28.setText(scoreBuilder.toString());
            // An appointStatus of 0 shows ic_appoint_d_false and any other value shows
            // ic_appoint_d_true, taken from t() resources with a null theme.
            if (eventInfo.getAppointStatus() == 0) {
                imageView2 = (ImageView) this.fragment.findCachedView(R.id.event_appoint_btn);
                appointResources = this.fragment.t();
                appointDrawable = R.drawable.ic_appoint_d_false;
            } else {
                imageView2 = (ImageView) this.fragment.findCachedView(R.id.event_appoint_btn);
                appointResources = this.fragment.t();
                appointDrawable = R.drawable.ic_appoint_d_true;
            }
            imageView2.setImageDrawable(appointResources.getDrawable(appointDrawable, null));
        }
    }
}
