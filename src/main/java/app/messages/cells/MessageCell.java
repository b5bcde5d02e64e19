/*
 * Cell wrapping one Message, which the adapter shows as view type 0.
 */
package app.messages.cells;

import com.veldador.kirin.service.model.Message;

public final class MessageCell extends Cell {
    public final Message message;

    public MessageCell(Message message) {
        this.message = message;
    }
}
