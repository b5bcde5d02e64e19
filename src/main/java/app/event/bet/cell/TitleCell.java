package app.event.bet.cell;

/**
 * Header row carrying a group title, which must not be null.
 */
public final class TitleCell extends Cell {
    public final String title;

    public TitleCell(final String title) {
        super();
        x.r.c.j.e(title, "title");
        this.title = title;
    }
}
