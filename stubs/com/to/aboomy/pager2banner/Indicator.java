// pager2banner (not served here): a small working replacement. The page indicator a Banner shows
// over its pages.
package com.to.aboomy.pager2banner;

import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator {
    /** The indicator's view, added to the banner. */
    View getView();

    /** Where the view goes in the banner. */
    RelativeLayout.LayoutParams getParams();

    /** The banner now has count pages. */
    void initIndicatorCount(int count);

    /** The banner shows page position. */
    void onPageSelected(int position);
}
