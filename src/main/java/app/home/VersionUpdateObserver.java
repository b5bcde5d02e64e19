/*
 * Handles a version-check result: if it is not an x.f.a and its Version has isNeedUpdate 1 and a
 * non-empty download URL, UpdateDialog shows for the activity. Whatever the outcome, it then
 * removes the activity's observers from the view model's version data.
 */
package app.home;

import com.veldador.kirin.MainActivity;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Version;

import app.update.dialog.UpdateDialog;

public final class VersionUpdateObserver extends x.r.c.k implements x.r.b.l<x.f<? extends Entity<? extends Version>>, x.l> {

  public final MainActivity activity;

  @Override
  public x.l e(x.f<? extends Entity<? extends Version>> it1) {
    Entity<Version> entity = null;
    Object value = it1.a_4;
    if (!(value instanceof x.f.a)) {
      if (!(value instanceof x.f.a)) {
        entity = (Entity<Version>) value;
      }
      Version data = entity.getData();
      if (data != null) {
        // Example: isNeedUpdate 1 with an empty or null URL shows nothing, and so does
        // isNeedUpdate 0.
        if (data.isNeedUpdate() == 1) {
          String downloadUrl = data.getDownloadUrl();
          if (!(downloadUrl == null || downloadUrl.length() == 0)) {
            UpdateDialog.show(this.activity, data);
          }
        }
      }
    }
    MainActivity activity1 = this.activity;
    int initialTab = MainActivity.INITIAL_TAB;
    activity1.getViewModel().getVersion().removeObservers(this.activity);
    return x.l.a;
  }

  public VersionUpdateObserver(MainActivity activity) {
    super(1);
    this.activity = activity;
  }
}
