/*
 * Toolbar navigation handler: tapping it forwards to the host activity's onBackPressed, as if back
 * were pressed.
 */
package app.message.tabs;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public NavigationClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }
}
