/*
 * Fills one appointment row from the SupportEvent in a SupportEventCell: id, start time, league,
 * best-of count, status texts, both teams' names and logos, and the check button's look. The check
 * label written here is read back by CheckClickListener to decide whether the row is already
 * booked, so both must use the same text. A tap on the whole row goes through
 * AppointClickListener.
 */
package e.a.a.a.appoint.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.SupportEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ui.base.BaseFragment2;
import app.home.AppModel;
import v.u.s;

public final class AppointViewHolder extends AppointViewHolderBase<SupportEventCell> {


  public AppointViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_appoint, parent, false));
  }

  @Override public void bind(BaseFragment2 baseFragment2,
                             AppModel appModel,
                             SupportEventCell supportEventCell) {
    final SupportEvent event = supportEventCell.item;

    ImageView cover = (ImageView) s.E0(this, R.id.ama_cover);
    com.bumptech.glide.Glide.with(cover).load("").centerCrop().into(cover);

    ((TextView) s.E0(this, com.cn.veldador.kirin.R.id.ama_id)).setText(event.getId());

    ((TextView) s.E0(this, R.id.ama_time)).setText(timeFormat.format(new Date(event.getBeginTime() * 1000L)));

    TextView check = ((TextView) s.E0(this, com.cn.veldador.kirin.R.id.ama_check));
    // Status 1 shows the 已预约 label in dark text on the true drawable; any other status shows 预约 in
    // white on the false drawable.
    if (event.getAppointStatus() == 1) {
      check.setBackground(check.getContext().getDrawable(R.drawable.ic_appoint_true));
      check.setText("已预约");
      check.setTextColor(ContextCompat.getColor(check.getContext(), R.color.color_414141));
    } else {
      check.setBackground(check.getContext().getDrawable(R.drawable.ic_appoint_false));
      check.setText("预约");
      check.setTextColor(ContextCompat.getColor(check.getContext(), R.color.color_FFFFFF));
    }


    ((TextView) s.E0(this, R.id.ama_event_type))
        .setText(event.getLeague().getName());

    ((TextView) s.E0(this, R.id.ama_event_time))
        .setText(event.getBo() > 0 ? "BO" + event.getBo() : null);

    TextView play = ((TextView) s.E0(this, R.id.ama_play));
    play.setText(event.getSupportStatusStr());
    // INVISIBLE rather than GONE keeps the slot's space when the event status is 3.
    play.setVisibility(event.getEventStatus() != 3 ? View.VISIBLE : View.INVISIBLE);

    ((TextView) s.E0(this, R.id.ama_end_time)).setText(
        event.getEventStatus() == 0 ? event.getBeginTimeStr() : event.getEventStatusStr());

    ImageView leftLogo = (ImageView) s.E0(this, R.id.ama_left_logo);
    com.bumptech.glide.Glide.with(leftLogo).load(event.getHomeTeam().getIcon()).centerCrop().into(leftLogo);

    ((TextView) s.E0(this, R.id.ama_left_name)).setText(event.getHomeTeam().getName());


    ImageView rightLogo = (ImageView) s.E0(this, R.id.ama_right_logo);
    com.bumptech.glide.Glide.with(rightLogo).load(event.getAwayTeam().getIcon()).centerCrop().into(rightLogo);

    ((TextView) s.E0(this, R.id.ama_right_name)).setText(event.getAwayTeam().getName());

    // A new listener is set on every bind, replacing the one left from the row's previous event.
    itemView.setOnClickListener(new AppointClickListener(baseFragment2, event));

  }


  /**
   * beginTime is in seconds and is multiplied by 1000 for Date; for example 3600 becomes 3,600,000
   * ms, printed as 01:00 when the default time zone is UTC. One static instance serves every
   * holder.
   */
  public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);


}
