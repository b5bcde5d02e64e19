/*
 * Stateless marker row that CellAdapter maps to view type 2 and to MoreHolder.
 */
package app.event.assort.list.cell;

public final class MoreCell extends Cell {
    public static final MoreCell INSTANCE = new MoreCell();

    public MoreCell() {
    }
}
