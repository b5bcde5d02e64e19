/*
 * Opens a NoticeDialogFragment for a notice Message at most once per create time, which is kept in
 * the "kirin" shared preferences under "notice_create_time"; a null message is ignored.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldador.kirin.App;
import com.veldador.kirin.MainActivity;
import com.veldador.kirin.service.model.Message;

import app.home.dialog.NoticeDialogFragment;

public final class NoticeDialogObserver extends x.r.c.k implements x.r.b.l<Message, x.l> {

  public final MainActivity activity;

  @Override
  public x.l e(Message it) {
    Message message = it;
    if (message != null) {
      Context context = App.instance;

      long pushCreateTime = context.getSharedPreferences("kirin", Context.MODE_PRIVATE).getLong("notice_create_time", 0L);
      // Example: stored 100 and message 200 stores 200 and opens the dialog, and a repeat with 200
      // does nothing; with nothing stored the default is 0, so a create time of 0 opens nothing.
      if (pushCreateTime != message.getCreateTime()) {
        Context context1 = App.instance;
        SharedPreferences sharedPreferences = context1.getSharedPreferences("kirin", Context.MODE_PRIVATE);
        long createTime = message.getCreateTime();
        // The time is saved before the B() check, so it is saved even when no dialog opens.
        sharedPreferences
            .edit()
            .putLong("notice_create_time", createTime)
            .apply();
        NoticeDialogFragment dialog = new NoticeDialogFragment();
        if (!dialog.B()) {
          MainActivity activity = this.activity;
          dialog.B0(activity.m(), "notice_dialog");
          dialog.context = activity;
          dialog.msg = message;
        }
      }
    }
    return x.l.a;
  }

  public NoticeDialogObserver(MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
