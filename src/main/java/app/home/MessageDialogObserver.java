/*
 * Shows each received Message in an alert dialog titled with its title and holding its content,
 * with one positive button whose click does nothing, then passes the message id to the view
 * model's fetchMessageRead.
 */
package app.home;

import androidx.appcompat.app.AlertDialog;

import com.veldador.kirin.MainActivity;
import com.veldador.kirin.service.model.Message;

public final class MessageDialogObserver extends x.r.c.k implements x.r.b.l<Message, x.l> {

  public final MainActivity activity;

  @Override
  public x.l e(Message it) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(it.getTitle());
    builder.setMessage(it.getContent());
    DismissClickListener listener = DismissClickListener.INSTANCE;
    builder.setPositiveButton("我知道了", listener);
    builder.show();
    MainActivity activity = this.activity;
    int initialTab = MainActivity.INITIAL_TAB;
    activity.getViewModel().fetchMessageRead(it.getId());
    return x.l.a;
  }

  public MessageDialogObserver(MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
