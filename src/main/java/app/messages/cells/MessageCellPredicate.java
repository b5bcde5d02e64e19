/*
 * Kotlin function object that returns true only for MessageCell instances; INSTANCE is one shared
 * copy.
 */
package app.messages.cells;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageCellPredicate extends Lambda<Boolean> implements Function1<Cell, Boolean> {
    public static final MessageCellPredicate INSTANCE = new MessageCellPredicate();

    @Override
    public Boolean invoke(Cell it) {
        return it instanceof MessageCell;
    }

    public MessageCellPredicate() {
        // Arity 1, matching Function1.
        super(1);
    }
}
