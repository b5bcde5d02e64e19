/*
 * Toolbar navigation handler for CapitalFragment that forwards each click to onBackPressed on what
 * host.k0() returns.
 */
package app.capital.tabs;

import android.view.View;

/**
 * 返回按钮点击监听器。
 *
 * @property host 所属页面。
 */
public final class BackClickListener implements View.OnClickListener {
    public final CapitalFragment host;

    public BackClickListener(CapitalFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.k0().onBackPressed();
    }
}
