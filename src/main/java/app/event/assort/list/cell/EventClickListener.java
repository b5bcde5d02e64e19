/*
 * Click handler that opens one SupportEvent. On click it gets a navigation handle from the
 * fragment through Outlines.navigationOf and passes it, together with the event's id, to
 * ResultUtils.openEvent.
 */
package app.event.assort.list.cell;

import android.view.View;

import com.veldador.kirin.service.model.SupportEvent;

import outline.Outlines;
import ui.base.BaseFragment2;
import app.util.ResultUtils;

public final class EventClickListener implements View.OnClickListener {
    public final BaseFragment2 fragment;
    public final SupportEvent event;

    public EventClickListener(BaseFragment2 fragment, SupportEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment2 fragment = this.fragment;
        ResultUtils.openEvent(Outlines.navigationOf(fragment, "fragment", fragment, null), event.getId());
    }
}
