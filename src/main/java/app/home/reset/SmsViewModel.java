/*
 * Holds the reset screen's two result streams. smsSendResult/smsSend carry SMS-send results, and
 * actionResult/action carry the reset action's results. Each pair is one r_2 instance, exposed to
 * readers as LiveData. Only the action stream wraps its values in Event2. repository is the
 * NetworkHolder returned for the application.
 */
package app.home.reset;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.SmsSend;

import livedata.event.Event2;
import app.network.signing.NetworkHolder;
import v.n.r_2;
import x.f;
import kotlin.jvm.internal.Intrinsics;

public final class SmsViewModel extends v.n.b {
   public final LiveData<Event2<f<Entity>>> action;
   public final r_2<Event2<f<Entity>>> actionResult;
   public final NetworkHolder repository;
   public final LiveData<f<Entity<SmsSend>>> smsSend;
   public final r_2<f<Entity<SmsSend>>> smsSendResult;

   public SmsViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      this.repository = NetworkHolder.Companion.getInstance(application);
      this.smsSendResult = new r_2<>();
      this.smsSend = this.smsSendResult;
      this.actionResult = new r_2<>();
      this.action = this.actionResult;
   }
}
