/*
 * Fragment base whose key hook reports every key as unhandled unless a subclass overrides it, and
 * whose Q override also runs clearFindViewByIdCache after the superclass.
 */
package app.nav;

import android.view.KeyEvent;

import ui.base.BaseFragment2;

public abstract class KeyHandlerBase extends BaseFragment2 {

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void Q() {
        super.Q();
        clearFindViewByIdCache();
    }
}
