/*
 * Binds each BetNotice to an adapter_bet_dialog row: the icon through Glide, the team names,
 * amount and tricks, and a status label whose color depends on the status text.
 */
package app.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.BetNotice;

import java.util.List;

public final class BetNoticeAdapter extends BaseQuickAdapter<BetNotice, BaseViewHolder> {

    public BetNoticeAdapter(List<BetNotice> list) {
        super(R.layout.adapter_bet_dialog, list);
    }

    @Override
    public void convert(BaseViewHolder holder, BetNotice item) {
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.abd_icon));
        holder.setText(R.id.abd_left_name, item.getTeam_a())
                .setText(R.id.abd_right_name, item.getTeam_b())
                .setText(R.id.abd_score, item.getAmount())
                .setText(R.id.abd_tricks, item.getTricks());

        TextView t = (TextView) holder.getView(R.id.abd_result);
        // All three branches show the status text unchanged and differ only in color: color_0EB229
        // for "已猜中", color_E71B3E for "未猜中", and color_666666 for anything else, null included.
        if ("已猜中".equals(item.getStatus())) {
            t.setText(item.getStatus());
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0EB229));
        } else if ("未猜中".equals(item.getStatus())) {
            t.setText(item.getStatus());
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E71B3E));
        } else {
            t.setText(item.getStatus());
            t.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        }

        // Only the exact string "0" hides the score. "0" makes it INVISIBLE, which keeps its space
        // in the row, while "0.00" stays visible.
        boolean isHideScore = "0".equals(item.getAmount());
        ((TextView) holder.getView(R.id.abd_score)).setVisibility(isHideScore ? View.INVISIBLE : View.VISIBLE);
    }
}
