/*
 * Updates the labels of tabs that already exist when a new counter result arrives, without
 * rebuilding the pager or the tab bar. Tab i takes counter i, with the same label rules as
 * EventTabsObserver: name(count) with a smaller bracketed part, and one named status shown as
 * plain name plus count. A null result, or one holding an x.f.a, changes nothing.
 */
package app.tabs.games;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventStatusCounter;

import java.util.List;

import v.n.s;
import kotlin.jvm.internal.Intrinsics;

public final class TabCountObserver<T> implements s {
    public final EventAssortFragment fragment;

    public TabCountObserver(EventAssortFragment eventAssortFragment) {
        this.fragment = eventAssortFragment;
    }

    // Refreshes the counts shown on the existing tabs
    @Override // v.n.s
    public void a(Object value) {
        List list = null;
        x.f result = (x.f) value;
        if (result != null) {
            Object obj = result.a_4;
            if (!(obj instanceof x.f.a)) {
                list = (List) obj;
            }
        }
        if (list != null) {
            TabLayout tabLayout = (TabLayout) this.fragment.findCachedView(R.id.tab_bar);
            Intrinsics.checkNotNullExpressionValue(tabLayout, "tab_bar");
            // The loop runs once per existing tab and reads list.get(i) each time. The list must
            // therefore hold at least as many counters as there are tabs, in tab order; any extra
            // counters are ignored.
            int tabCount = tabLayout.getTabCount();
            // This guard keeps the do-while from running with zero tabs, where list.get(0) would
            // still be read.
            if (tabCount > 0) {
                int i = 0;
                do {
                    int next = i + 1;
                    // A negative count shows as 0, so count 12 gives name(12) and count -2 gives
                    // name(0).
                    String str = ((EventStatusCounter) list.get(i)).getName() + '(' + (((EventStatusCounter) list.get(i)).getCount() >= 0 ? Integer.valueOf(((EventStatusCounter) list.get(i)).getCount()) : "0") + ')';
                    EventAssortFragment eventAssortFragment = this.fragment;
                    int tabBarId = R.id.tab_bar;
                    TabLayout.Tab g = ((TabLayout) eventAssortFragment.findCachedView(tabBarId)).getTabAt(i);
                    // A tab with no custom view or no text child is skipped, and the loop moves
                    // on.
                    if (g != null) {
                        View customView = g.getCustomView();
                        if (customView != null) {
                            TextView textView = (TextView) customView.findViewById(R.id.text);
                            if (textView != null) {
                                int k = x.w.f.k(str, "(", 0, false, 6);
                                int length = str.length();
                                Intrinsics.checkNotNullParameter(str, "str");
                                SpannableString spannableString = new SpannableString(str);
                                // The span runs from k, the index returned for "(" in str, to the
                                // end, drawing the bracketed count at 0.8 size.
                                spannableString.setSpan(new RelativeSizeSpan(0.8f), k, length, 17);
                                textView.setText(spannableString);
                            }
                        }
                    }
                    // For this one status name, the spanned label just set is overwritten with the
                    // name followed by the count, or the name alone when the count is negative.
                    if (Intrinsics.areEqual(((EventStatusCounter) list.get(i)).getName(), "已结束")) {
                        TabLayout.Tab g2 = ((TabLayout) this.fragment.findCachedView(tabBarId)).getTabAt(i);
                        if (g2 != null) {
                            View customView2 = g2.getCustomView();
                            if (customView2 != null) {
                                TextView textView2 = (TextView) customView2.findViewById(R.id.text);
                                if (textView2 != null) {
                                    textView2.setText(((EventStatusCounter) list.get(i)).getName() + (((EventStatusCounter) list.get(i)).getCount() >= 0 ? Integer.valueOf(((EventStatusCounter) list.get(i)).getCount()) : ""));
                                }
                            }
                        }
                    }
                    i = next;
                } while (i < tabCount);
            }
        }
    }
}
