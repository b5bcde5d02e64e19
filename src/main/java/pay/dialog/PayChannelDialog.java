/*
 * Presents the pay channels as a list with a back button and a pay button. channelList must be set
 * before f0 runs. f0 builds a PayChannelAdapter over that same list and gives both buttons a
 * ChannelClickListener, action 0 for back and 1 for pay. Row taps flip check flags in the shared
 * list, and the pay click reads them through getChannelList and passes the chosen channel to
 * listener. Views are looked up through findCachedView, whose map Q and clearViewCache empty.
 */
package pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseCompatActivity;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.PayChannel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 支付方式选择dialog
 */
public class PayChannelDialog extends BaseCompatActivity {
    public interface OnChannelSelectedListener {
        /**
         * Receives the channel's id as payAccountId and its short name as channelName.
         */
        void onChannelSelected(int payAccountId, String channelName);
    }

    public PayChannelAdapter adapter;                                  //支付方式适配器
    public ArrayList<PayChannel> channelList;                           //支付通道列表
    public OnChannelSelectedListener listener;                          //监听器

    public HashMap viewCache;

    /**
     * Returns the view with the given id under the root in D, caching each lookup by id. With D
     * null it returns null and caches nothing. A null found under the root is stored too, but a
     * later call finds null in the map and searches again.
     */
    public View findCachedView(int i) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if((view = (View)this.viewCache.get(i)) == null) {
            View root;
            if((root = this.D) == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    @Override
    public void Q() {
        // Emptying the cache when Q runs keeps views of an old root from being returned later.
        super.Q();
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void d0() {
        super.d0();
        Dialog dialog;
        Window window = (dialog = this.i0) != null?dialog.getWindow():null;
        if(window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        WindowManager.LayoutParams params = window != null?window.getAttributes():null;
        if(params != null) {
            Resources resources = this.t();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Sets the window width to the display width minus 30 pixels; for example, 1080
            // becomes 1050.
            params.width = resources.getDisplayMetrics().widthPixels - 30;
        }
        if(window != null) {
            window.setAttributes(params);
        }
        this.z0(false);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_pay_model, container, false);

    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) this.findCachedView(R.id.pay_back_btn)).setOnClickListener((new ChannelClickListener(0, this)));
        RecyclerView recycler = (RecyclerView) this.findCachedView(R.id.channel_recycler);
        Intrinsics.checkNotNullExpressionValue(recycler, "channel_recycler");
        Context context = this.k();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        Context requiredContext = this.m0();
        Intrinsics.checkNotNullExpressionValue(requiredContext, "requireContext()");
        ArrayList<PayChannel> channels = this.channelList;
        if (channels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelList");
            throw null;
        }
        // The adapter gets the same list object, which is why flags set by row taps reach
        // ChannelClickListener.
        this.adapter = new PayChannelAdapter(requiredContext, channels);
        RecyclerView channelRecycler = (RecyclerView) this.findCachedView(R.id.channel_recycler);
        Intrinsics.checkNotNullExpressionValue(channelRecycler, "channel_recycler");
        PayChannelAdapter channelAdapter = this.adapter;
        if (channelAdapter != null) {
            channelRecycler.setAdapter(channelAdapter);
            ((TextView) this.findCachedView(R.id.pay_btn)).setOnClickListener((new ChannelClickListener(1, this)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Static accessor used by ChannelClickListener; it throws UninitializedPropertyAccessException
     * when channelList was never set.
     */
    public static final ArrayList getChannelList(PayChannelDialog dialog) {
        ArrayList<PayChannel> channels = dialog.channelList;
        if(channels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelList");
            throw null;
        }
        return channels;
    }

}
