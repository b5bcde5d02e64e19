/*
 * Holds the password-update result stream. resultSource is the writable r_2 and result exposes
 * that same object as LiveData to the fragment. repository is the NetworkHolder returned by
 * Companion.getInstance for the application.
 */
package app.home.reset;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Entity;

import livedata.event.Event2;
import app.network.signing.NetworkHolder;
import v.n.r_2;
import x.f;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewModel extends v.n.b {
   public final r_2<Event2<f<Entity>>> resultSource;
   public final LiveData<Event2<f<Entity>>> result;
   public final NetworkHolder repository;

   public PasswordViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      this.repository = NetworkHolder.Companion.getInstance(application);
      this.resultSource = new r_2<>();
      this.result = this.resultSource;
   }
}
