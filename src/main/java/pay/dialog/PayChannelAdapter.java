/*
 * Shows the pay channels as RecyclerView rows and lets a tap choose one. Each bind reads the
 * PayChannel at that position: its name, its check flag, which picks the text color and check
 * image, and its active flag, which picks the normal or gray icon loaded through Glide. The list
 * is kept by reference. Check flags changed by ChannelItemClickListener, which then calls
 * notifyDataSetChanged, therefore show on the next bind and are read by PayChannelDialog.
 */
package pay.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.PayChannel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PayChannelAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<PayChannel> channels;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Object item = this.channels.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "channelList[position]");
        // Each bind sets a fresh ChannelItemClickListener on the row, so a recycled row always
        // acts on the channel it currently shows.
        PayChannel bean = (PayChannel) item;
        //设置文字
        TextView nameText = holder.nameText;
        Intrinsics.checkNotNullExpressionValue(nameText, "holder.channelName");
        nameText.setText(bean.getChannelName());

        //处理选中的设置
        if (bean.isCheck()) {
            holder.nameText.setTextColor(v.h.b.a.b(this.context, R.color.color_000000));
            ImageView checkedImg = holder.checkImg;
            Intrinsics.checkNotNullExpressionValue(checkedImg, "holder.checkImg");
            checkedImg.setBackground(this.context.getDrawable(R.drawable.ic_pay_true));
        } else {
            holder.nameText.setTextColor(v.h.b.a.b(this.context, R.color.color_8E8E8E));
            ImageView uncheckedImg = holder.checkImg;
            Intrinsics.checkNotNullExpressionValue(uncheckedImg, "holder.checkImg");
            uncheckedImg.setBackground(this.context.getDrawable(R.drawable.ic_radio_false));
        }

        //设置logo
        if (bean.getActive() == 1) {
            RequestBuilder iconRequest = Glide.with(holder.logo).load(bean.getIcon()).centerInside();
            iconRequest.into(holder.logo);
        } else {
            ImageView disabledImg = holder.checkImg;
            Intrinsics.checkNotNullExpressionValue(disabledImg, "holder.checkImg");
            disabledImg.setBackground(this.context.getDrawable(R.drawable.ic_radio_no));
            RequestBuilder grayIconRequest = Glide.with(holder.logo).load(bean.getGrayIcon()).centerInside();
            grayIconRequest.into(holder.logo);
        }

        //点击事件
        holder.itemView.setOnClickListener(
                new ChannelItemClickListener(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_pay_channel, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…y_channel, parent, false)");
        return new ChannelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    public PayChannelAdapter(Context context, ArrayList<PayChannel> channelList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelList, "channelList");
        this.context = context;
        // channels is the caller's list itself, not a copy, and getItemCount returns its size on
        // every call.
        this.channels = channelList;
    }

    /**
     * Looks up the logo, name and check views once per row, so later binds reuse them.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView nameText;
        public ImageView checkImg;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.apc_logo);
            nameText = (TextView) itemView.findViewById(R.id.apc_text);
            checkImg = (ImageView) itemView.findViewById(R.id.apc_check);
        }
    }
}
