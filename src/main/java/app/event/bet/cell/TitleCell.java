/*
 * Row model holding a non-null group title, which GroupViewHolder shows as a header.
 */
package app.event.bet.cell;

import kotlin.jvm.internal.Intrinsics;

public final class TitleCell extends Cell {
    public final String title;

    public TitleCell(final String title) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }
}
