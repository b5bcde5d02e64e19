/*
 * Common base type for adapter rows; it declares no members.
 */
package app.event.bet.cell;

public abstract class Cell {
}
