/*
 * Empty serializable base type shared by every item the message list adapter can show.
 */
package app.messages.cells;

import java.io.Serializable;

public abstract class Cell implements Serializable {
    public Cell() {}
}
