/*
 * Shows a full-width list of live stream entries anchored at the bottom of the screen, and reports
 * which entry is tapped. View setup binds liveUrls to a LiveUrlAdapter inside live_recycler. A tap
 * passes the position to listener and then calls w0(false,false). View lookups go through a lazily
 * created cache from id to view, which Q and clearViewCache empty.
 */
package app.event.live.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.base.BaseCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDialog extends BaseCompatActivity {
    public HashMap viewCache;
    /**
     * Final and initially empty, so only its contents can change.
     */
    public final List<EventInfo.LiveUrlInfo> liveUrls=new ArrayList<>();
    /**
     * Must be set before the first tap on an entry, because the click handler calls it without a
     * null check.
     */
    public OnLiveSelectListener listener;


    // Looks up views under the root view and caches them by id.
    public View getCachedView(int id) {
        // The cache is created on first use, so lookups work even if nothing has touched the cache
        // yet.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result from findViewById is also stored, but get then returns null again, so
        // later calls for that id simply repeat the lookup.
        if (view == null) {
            View rootView = D;
            // With no root view there is nothing to search, and nothing is cached, so a later call
            // for the same id can still succeed.
            if (rootView == null)
                return null;
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }


        return view;
    }

    @Override
    public void Q() {
        super.Q();
        if (viewCache != null)
            viewCache.clear();

    }


    @Override
    public void d0() {
        super.d0();
        Window window = null;
        Dialog dialog = i0;
        if (dialog != null) {
            window = dialog.getWindow();
        }


        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }

        // Each step is guarded separately because the window and its params can each be null;
        // without a window, nothing below changes except the call to z0(true).
        if (params != null) {
            Resources resources = t();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            params.width = resources.getDisplayMetrics().widthPixels;
        }

        if (params != null) {
            // Bottom gravity combined with full-screen width pins the dialog along the bottom
            // edge.
            params.gravity = Gravity.BOTTOM;
        }

        if (window != null) {
            window.setAttributes(params);
        }

        z0(true);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.live_recycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "live_recycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(k()));
        e.b.a.a.a.b r= new LiveUrlAdapter(liveUrls);
        RecyclerView recyclerView2 = (RecyclerView) getCachedView(R.id.live_recycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "live_recycler");
        recyclerView2.setAdapter(r);
        r.h=new e.b.a.a.a.c.a(){
            @Override
            public void a(e.b.a.a.a.b<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // The position indexes the list handed to the adapter, which is liveUrls.
                listener.onLiveSelected(position);
                w0(false,false);
            }
        };

    }

    // Clears the cache of looked-up views.
    @Override
    public void clearViewCache(){
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so container only supplies layout parameters.
        return inflater.inflate(R.layout.dialog_live, container, false);
    }

    /**
     * Receives the index of the tapped live entry.
     */
    public interface  OnLiveSelectListener{
        void onLiveSelected(int pos);

    }
}
