/*
 * Common supertype of the row models that CellAdapter lists and dispatches on by subclass.
 */
package app.event.assort.list.cell;

public abstract class Cell {
}
