/*
 * Passes a call from the AssistDialog that BetClickListener creates on to EventBetDialog.placeBet
 * for the stored dialog, ignoring the argument.
 */
package app.event.bet.dialog;

import livedata.consumer.Consumer;

public final class BetCallback implements Consumer {

    public final EventBetDialog dialog;

    public BetCallback(EventBetDialog eventBetDialog) {
        this.dialog =eventBetDialog;
    }

    @Override
    public void accept(Object obj) {
        EventBetDialog.placeBet(this.dialog);
    }
}
