/*
 * Renders the levels screen for each emitted result, ignoring null emissions. An x.f.a value
 * replaces the loading view with an error view whose retry reloads the levels. Otherwise it hides
 * loading and reads the current Userinfo from the shared AppModel. If a Userinfo exists, it fills
 * the level title, points text, progress bar and points label from the MemberLevel whose id
 * matches the user's level. It then rebuilds the all_levels table with one inflated row per level,
 * in list order.
 */
package app.level;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.home.AppModel;
import app.ui.status.StatusViewsKt;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.MemberLevel;
import com.veldador.kirin.service.model.Userinfo;

import java.util.List;

import v.n.s;

import kotlin.jvm.internal.Intrinsics;

public final class LevelsObserver<T> implements s {
    public final LevelsFragment fragment;

    public LevelsObserver(LevelsFragment levelsFragment) {
        this.fragment = levelsFragment;
    }

    @Override
    public void a(Object fVar) {
        Object obj;
        x.f fVar2 = (x.f) fVar;
        if (fVar2 != null) {
            Object obj2 = fVar2.a_4;
            int i = LevelsFragment.defaultFlag;
            if (obj2 instanceof x.f.a) {
                LevelsFragment levelsFragment = this.fragment;
                ViewGroup container = levelsFragment.getStatusContainer();
                StatusViewsKt.hideLoading(container);
                StatusViewsKt.showError$default(container, false, 0, 0, new LevelsRetryAction(container, this), 7);
            } else if (!(obj2 instanceof x.f.a)) {
                LevelsFragment levelsFragment2 = this.fragment;
                ViewGroup container2 = levelsFragment2.getStatusContainer();
                StatusViewsKt.hideLoading(container2);
                Userinfo d = ((AppModel) this.fragment.sharedViewModel.getValue()).userInfo.d();
                Object obj3 = fVar2.a_4;
                if (!(obj3 instanceof x.f.a)) {
                    obj = obj3;
                } else {
                    obj = null;
                }
                // A null payload falls back to x.n.i.a_4, so the table code below never works on a
                // null list.
                List list = (List) obj;
                if (list == null) {
                    list = x.n.i.a_4;
                }
                if (d != null) {
                    LevelsFragment levelsFragment3 = this.fragment;
                    TextView textView = (TextView) levelsFragment3.findViewCached(R.id.level_p);
                    Intrinsics.checkNotNullExpressionValue(textView, "level_p");
                    textView.setText(d.getLevelInfo().getTitle());
                    Object obj4 = null;
                    // Linear search by id. If no level matches, the description, points text and
                    // points label keep their previous values, but the progress is still updated
                    // below.
                    for (Object obj5 : list) {
                        if (((MemberLevel) obj5).getId() == d.getLevelInfo().getId()) {
                            obj4 = obj5;
                            break;
                        }
                    }
                    MemberLevel memberLevel = (MemberLevel) obj4;
                    if (memberLevel != null) {
                        // A matched level that is not the last in the list has a next level.
                        // Example: maxPoints 999 and points 850 show 850/999, with 1000 - 850 =
                        // 150 points still needed. Points are cast to int, so 850.7 counts as 850.
                        if (list.indexOf(memberLevel) + 1 < list.size()) {
                            TextView textView2 = (TextView) this.fragment.findViewCached(R.id.level_p_desc);
                            Intrinsics.checkNotNullExpressionValue(textView2, "level_p_desc");
                            textView2.setText(Html.fromHtml("\u5f53\u524d\u6210\u957f\u503c<font color=\"#ffffff\">" +
                                            ((int) d.getLevelInfo().getPoints()) + "</font>\u8fd8\u5dee<font color=\"#ffffff\">" +
                                            ((memberLevel.getMaxPoints() + 1) - ((int) d.getLevelInfo().getPoints())) +
                                            "</font>\u6210\u957f\u503c\u5230\u8fbe\u4e0b\u4e00\u7ea7"));
                            TextView textView3 = (TextView) this.fragment.findViewCached(R.id.level_p_text);
                            StringBuilder w = e.c.a.a.a.w(textView3, "level_p_text");
                            w.append((int) d.getLevelInfo().getPoints());
                            w.append('/');
                            w.append(memberLevel.getMaxPoints());
                            textView3.setText(w.toString());
                            ProgressBar progressBar = (ProgressBar) this.fragment.findViewCached(R.id.level_p_progressbar);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "level_p_progressbar");
                            progressBar.setMax(memberLevel.getMaxPoints());
                        } else {
                            TextView textView4 = (TextView) this.fragment.findViewCached(R.id.level_p_desc);
                            Intrinsics.checkNotNullExpressionValue(textView4, "level_p_desc");
                            textView4.setText("\u5f53\u524d\u6210\u957f\u503c\u5df2\u8fbe\u5230\u6700\u9ad8\u7b49\u7ea7");
                            TextView textView5 = (TextView) this.fragment.findViewCached(R.id.level_p_text);
                            Intrinsics.checkNotNullExpressionValue(textView5, "level_p_text");
                            textView5.setText(String.valueOf((int) d.getLevelInfo().getPoints()));
                            ProgressBar progressBar2 = (ProgressBar) this.fragment.findViewCached(R.id.level_p_progressbar);
                            Intrinsics.checkNotNullExpressionValue(progressBar2, "level_p_progressbar");
                            progressBar2.setMax(memberLevel.getMinPoints());
                        }
                        TextView textView6 = (TextView) this.fragment.findViewCached(R.id.point);
                        Intrinsics.checkNotNullExpressionValue(textView6, "point");
                        textView6.setText(this.fragment.pointFormat.format(d.getLevelInfo().getPoints()));
                    }
                    // Runs whenever a Userinfo exists, even when no level matched.
                    ProgressBar progressBar3 = (ProgressBar) this.fragment.findViewCached(R.id.level_p_progressbar);
                    Intrinsics.checkNotNullExpressionValue(progressBar3, "level_p_progressbar");
                    progressBar3.setProgress((int) d.getLevelInfo().getPoints());
                }
                LinearLayout linearLayout = (LinearLayout) this.fragment.findViewCached(R.id.all_levels);
                // Cleared first, so a repeated emission or a retry does not append a second copy
                // of the rows.
                linearLayout.removeAllViews();
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    MemberLevel memberLevel2 = (MemberLevel) list.get(i2);
                    View itemView = e.c.a.a.a.x(linearLayout, R.layout.ll_adapter_levels_item, linearLayout, false);
                    View findViewById = itemView.findViewById(R.id.row_0);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<TextView>(R.id.row_0)");
                    ((TextView) findViewById).setText(memberLevel2.getName());
                    TextView textView7 = null;
                    // A maxPoints of 0 gives a row with only a lower bound. Otherwise the shown
                    // upper bound is maxPoints + 1, so min 100 and max 499 display as 100 up to
                    // below 500. The first row in the list omits its lower bound, based on its
                    // position rather than on minPoints.
                    if (memberLevel2.getMaxPoints() == 0) {
                        View findViewById2 = itemView.findViewById(R.id.row_1);
                        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById<TextView>(R.id.row_1)");
                        textView7 = (TextView) findViewById2;
                        StringBuilder y = e.c.a.a.a.y("\u4f1a\u5458\u79ef\u5206\u2265");
                        y.append(memberLevel2.getMinPoints());
                        textView7.setText(y.toString());
                    } else {
                        View findViewById3 = itemView.findViewById(R.id.row_1);
                        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById<TextView>(R.id.row_1)");
                        textView7 = (TextView) findViewById3;
                        StringBuilder sb = new StringBuilder();
                        if (i2 == 0) {
                            sb.append("会员积分＜");
                        } else {
                            sb.append(memberLevel2.getMinPoints());
                            sb.append("≤会员积分＜");
                        }
                        sb.append(memberLevel2.getMaxPoints() + 1);
                        textView7.setText(sb.toString());
                    }
                    TextView textView8 = (TextView) itemView.findViewById(R.id.row_2);
                    String desc = memberLevel2.getDesc();
                    String str;
                    // A description without a full-width comma is shown as it is.
                    if (x.w.f.b(desc, "，", false, 2)) {
                        str = x.w.f.w(desc, "，", "/", false, 4);
                    } else {
                        str = desc;
                    }
                    textView8.setText(str);
                    linearLayout.addView(itemView);
                }
            }
        }
    }
}
