package app.nav;

import ui.base.BaseFragment2;

/** NavigationHelper, under the name some screens use for it. */
public final class Navigator extends NavigationHelper {
    public Navigator(BaseFragment2 fragment, x.r.c.f marker) {
        super(fragment, marker);
    }
}
