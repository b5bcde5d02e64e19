/*
 * Function0 that, when invoked, takes the activity's view model and passes a new
 * FetchNoticeMessage for it to s.L1, together with two nulls and 3.
 */
package app.home;

import com.veldador.kirin.MainActivity;

import java.util.Objects;

import v.u.s;

import kotlin.jvm.functions.Function0;

public final class SessionStarter extends x.r.c.k implements Function0<x.l> {

  public final MainActivity activity;

  @Override
  public x.l invoke() {
    MainActivity activity = this.activity;
    int initialTab = MainActivity.INITIAL_TAB;

    AppModel appModel = activity.getViewModel();
    // Throws if getViewModel returned null.
    Objects.requireNonNull(appModel);
    s.L1(appModel, null, null, new FetchNoticeMessage(appModel, null), 3);
    return x.l.a;
  }

  public SessionStarter(MainActivity activity) {
    super(0);
    this.activity = activity;
  }
}
