/*
 * Reacts to a bet-notice update by opening a BetDialogFragment under the tag "betting_dialog" when
 * the update carries a non-empty list, and hands that dialog this activity and the list.
 */
package app.home;

import com.veldador.kirin.MainActivity;
import com.veldador.kirin.service.model.BetNotice;

import app.home.dialog.BetDialogFragment;

import java.util.List;

public final class BetNoticeObserver extends x.r.c.k implements x.r.b.l<x.f<? extends List<BetNotice>>, x.l> {

  public final MainActivity activity;

  @Override
  public x.l e(x.f<? extends List<BetNotice>> it) {
    List<BetNotice> list = null;

    if (it != null) {
      Object value = it.a_4;
      // A value that is an x.f.a leaves list null, so no dialog opens; a null update or an empty
      // list does the same.
      if (!(value instanceof x.f.a)) {
        list = (List<BetNotice>) value;
      }
    }

    if (list != null && list.size() != 0) {
      BetDialogFragment dialog = new BetDialogFragment();
      if (!dialog.B()) {
        MainActivity activity = this.activity;
        dialog.B0(activity.m(), "betting_dialog");
        dialog.context = activity;
        dialog.list = list;
      }
    }
    return x.l.a;
  }

  public BetNoticeObserver(MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
