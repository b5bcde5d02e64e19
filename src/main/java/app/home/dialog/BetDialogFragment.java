/*
 * Shows a non-cancellable dialog, 80% of the screen wide, that lists bet notices in a
 * RecyclerView. The public context and list fields are not assigned here and are read in
 * onViewCreated. There the list goes to a BetNoticeAdapter, and the back, close and detail buttons
 * get BetDialogClickListener instances with actions 0, 1 and 2. Views are looked up through a
 * per-fragment id cache that is emptied when the view is destroyed.
 */
package app.home.dialog;

import android.app.Dialog;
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

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.BetNotice;

import java.util.HashMap;
import java.util.List;

import ui.base.BaseActivity;
import ui.base.BaseCompatActivity;

/**
 * 投注后生成的订单
 * **/
public final class BetDialogFragment extends BaseCompatActivity {

    public BaseActivity context;
    public BetNoticeAdapter adapter;
    public List<BetNotice> list;
    /**
     * Maps a view id to the View found for it. It is created on first lookup and cleared in
     * onDestroyView, so views from a destroyed layout are not handed back.
     */
    public HashMap viewCache;

    /**
     * Returns null while getView() is null. A lookup that finds nothing stores null, so that id is
     * searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_betting, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = null;
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            Resources resources = getResources();
            // For example, a 1080-pixel-wide display gives a width of 864, and the int cast drops
            // any fraction.
            params.width = (int) (resources.getDisplayMetrics().widthPixels * 0.8);
        }
        if (window != null) {
            // The attributes read above are written back so that the new width takes effect.
            window.setAttributes(params);
        }
        // Cancelling is turned off, leaving closing to the dialog's buttons.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 点击返回
        ((ImageView) _$_findCachedViewById(R.id.back_btn)).setOnClickListener(new BetDialogClickListener(0, this));

        RecyclerView betRecycler = (RecyclerView) _$_findCachedViewById(R.id.bet_recycler);
        // context must already be assigned when this runs.
        betRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BetNoticeAdapter(list);
        // This second lookup of bet_recycler is served from viewCache.
        RecyclerView betRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.bet_recycler);
        betRecyclerView.setAdapter(adapter);

        //关闭提示
        ((TextView) _$_findCachedViewById(R.id.bet_close_btn)).setOnClickListener(new BetDialogClickListener(1, this));

        // 前往下注记录
        ((TextView) _$_findCachedViewById(R.id.bet_detail_btn)).setOnClickListener(new BetDialogClickListener(2, this));
    }
}
