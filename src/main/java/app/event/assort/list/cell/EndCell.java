/*
 * Stateless marker row that CellAdapter maps to view type 3 and to EndHolder.
 */
package app.event.assort.list.cell;

public final class EndCell extends Cell {
    public static final EndCell INSTANCE = new EndCell();

    public EndCell() {
    }
}
