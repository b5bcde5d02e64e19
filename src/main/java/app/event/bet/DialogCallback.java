/*
 * Consumer that ignores its argument and calls BetListDialog.submitBet with the dialog it was
 * built with.
 */
package app.event.bet;

import livedata.consumer.Consumer;

public final class DialogCallback implements Consumer {
   public final BetListDialog dialog;

   public DialogCallback(BetListDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void accept(Object value) {
      BetListDialog.submitBet(this.dialog);
   }
}
