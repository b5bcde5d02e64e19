/*
 * Shows a non-cancellable notice dialog, 80% of the screen wide, with the time and content of the
 * Message held in msg. onViewCreated formats msg's creation time, fills in the content, and wires
 * the back, close and detail buttons to NoticeDialogClickListener actions 0, 1 and 2. The detail
 * action reads viewModel, an AppModel built lazily from store and factory providers that are given
 * this fragment. Views are fetched through an id cache that is cleared when the view is destroyed.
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

import androidx.lifecycle.ViewModelLazy;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.home.AppModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import ui.base.BaseActivity;
import ui.base.BaseCompatActivity;

/**
 * 公告内容
 * **/
public final class NoticeDialogFragment extends BaseCompatActivity {

    public BaseActivity context;
    /**
     * Not assigned here. It must be non-null before onViewCreated, which dereferences it.
     */
    public Message msg;
    public HashMap viewCache;

    /**
     * Nothing is created until getValue() is first called. The store and factory then come from
     * the two provider lambdas.
     */
    public final Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AppModel.class),
            new NoticeViewModelStoreProvider(this),
            new NoticeViewModelFactoryProvider(this));

    /**
     * Returns null when the fragment has no view. An id that findViewById misses is cached as null
     * and looked up again on the next call.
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
        return inflater.inflate(R.layout.dialog_notice, container, false);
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
            // A 720-pixel-wide display yields 576, and the int cast truncates any fraction.
            params.width = (int) (resources.getDisplayMetrics().widthPixels * 0.8);
        }
        if (window != null) {
            window.setAttributes(params);
        }
        // Cancelling is turned off, leaving closing to the dialog's buttons.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) _$_findCachedViewById(R.id.back_btn)).setOnClickListener(new NoticeDialogClickListener(0, this));

        TextView timeView = (TextView) _$_findCachedViewById(R.id.dn_time);
        // createTime 以秒为单位
        long createTime = msg.getCreateTime();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)
                .format(new Date(createTime * 1000L));
        timeView.setText(time);
        TextView contentView = (TextView) _$_findCachedViewById(R.id.dn_content);
        contentView.setText(msg.getContent());

        ((TextView) _$_findCachedViewById(R.id.not_close_btn)).setOnClickListener(new NoticeDialogClickListener(1, this));

        ((TextView) _$_findCachedViewById(R.id.notice_detail_btn)).setOnClickListener(new NoticeDialogClickListener(2, this));
    }
}
