package app.home;

import android.content.Context;
import android.content.Intent;

import com.veldador.kirin.App;
import com.veldador.kirin.ui.auxiliary.AuxiliaryActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationClickHandler extends UmengNotificationClickHandler {

  public final App app;

  public NotificationClickHandler(App app) {

    this.app = app;
  }

  /**
   * msg.custom must be a JSON object with a "match_id" field; bad JSON or a missing field throws
   * JSONException.
   */
  @Override
  public void dealWithCustomAction(Context context, UMessage msg)
      throws JSONException {
    JSONObject json = new JSONObject(msg.custom);

    // toString() accepts both numeric and string ids.
    String matchId = json.get("match_id").toString();

    new AuxiliaryActivity();
    Intent intent = new Intent(context, AuxiliaryActivity.class);
    intent.putExtra("matchId", matchId);
    this.app.startActivity(intent);
  }
}
