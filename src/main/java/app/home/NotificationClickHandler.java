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
   * msg.custom must be a JSON object with a "match_id" field; otherwise the tap opens nothing.
   */
  @Override
  public void dealWithCustomAction(Context context, UMessage msg) {
    String matchId;
    try {
    JSONObject json = new JSONObject(msg.custom);

    // toString() accepts both numeric and string ids.
    matchId = json.get("match_id").toString();
    } catch (JSONException e) {
      // A payload without a match opens nothing.
      return;
    }

    new AuxiliaryActivity();
    Intent intent = new Intent(context, AuxiliaryActivity.class);
    intent.putExtra("matchId", matchId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.app.startActivity(intent);
  }
}
