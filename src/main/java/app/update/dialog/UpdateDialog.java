/*
 * Dialog that shows a Version's content text with an update button, and a close button for
 * non-forced updates. show opens it under the tag "check_version". The dialog holds a lazily built
 * DownloadMonitor, and Q unregisters and clears that monitor before the superclass teardown.
 * apkUri holds the downloaded file's URI for DownloadClickListener.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldador.kirin.service.model.Version;

import ui.base.BaseActivity;
import ui.base.BaseCompatActivity;
import download.monitor.DownloadMonitor;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class UpdateDialog extends BaseCompatActivity {

    /**
     * Built on the first getValue under synchronization with the context from m0, so the first
     * access needs m0 to succeed.
     */
    public final Lazy helperLazy = s.N1(LazyThreadSafetyMode.SYNCHRONIZED, new MonitorProvider());
    /**
     * URI of the downloaded APK; DownloadClickListener requires it to be non-null and to have a
     * path.
     */
    public Uri apkUri;
    public final Version version;

    @Override
    public void Q() {
        // Getting the lazy here builds the monitor if it was never used, which calls m0.
        DownloadMonitor helper = (DownloadMonitor) this.helperLazy.getValue();
        // compareAndSet unregisters only while completed is true and resets it to false in the
        // same step, so a second Q skips the unregister.
        if (helper.completed.compareAndSet(true, false)) {
            helper.context.unregisterReceiver(helper.receiver);
            ContentResolver contentResolver = helper.context.getContentResolver();
            // The observer must be set whenever completed is true; a null observer fails this
            // check.
            Intrinsics.checkNotNull(helper.observer);
            contentResolver.unregisterContentObserver(helper.observer);
        }
        // Pending messages and the callback are dropped even when nothing was registered.
        helper.handler.removeCallbacksAndMessages(null);
        helper.callback = null;
        super.Q();
    }

    public UpdateDialog(Version version2) {
        super();
        Intrinsics.checkNotNullParameter(version2, "version");
        this.version = version2;
    }

    @Override
    public void d0() {
        super.d0();
        Window window = null;
        // i0 may be null, so each window step is guarded; without a window no layout change is
        // made.
        if (this.i0 != null) {
            Dialog dialog = this.i0;
            window = dialog.getWindow();
        }
        // Transparent background, 80% of the screen width
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            Resources resources = t();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // A 1080-pixel-wide display gives 1080 * 0.8 = 864.0, which truncates to 864 pixels.
            layoutParams.width = (int) (resources.getDisplayMetrics().widthPixels * 0.8);
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        // z0 receives false here, whatever onCreateDialog passed it.
        z0(false);
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = LayoutInflater.from(k()).inflate(com.veldador.kirin.R.layout.dialog_update, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(m0(), com.veldador.kirin.R.style.Translucent_NoTitle);
        builder.setView(inflate);
        // The back button always gets ClickHandler 0 but is made visible only when isForceUpdate
        // is 0; for a forced update it keeps the visibility set in the layout.
        inflate.findViewById(com.cn.veldador.kirin.R.id.back_btn).setOnClickListener(new ClickHandler(0, this));
        if (this.version.isForceUpdate() == 0) {
            View findViewById = inflate.findViewById(com.cn.veldador.kirin.R.id.back_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<ImageView>(R.id.back_btn)");
            ((ImageView) findViewById).setVisibility(0);
        }
        // z0 gets true only for a non-forced update.
        z0(this.version.isForceUpdate() == 0);
        AlertDialog dialog = builder.create();
        ((TextView) inflate.findViewById(com.veldador.kirin.R.id.update_content)).setText(this.version.getContent());
        ((TextView) inflate.findViewById(com.veldador.kirin.R.id.update_right_now)).setOnClickListener(new ClickHandler(1, this));
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        return dialog;
    }

    /**
     * Builds the monitor for the lazy. It implements DownloadHost by returning the enclosing
     * dialog, and passes itself to DownloadCompleteListener.
     */
    final class MonitorProvider extends k implements Function0, DownloadHost {

        MonitorProvider() {
            super(0);
        }

        @Override
        public UpdateDialog getUpdateDialog() {
            return UpdateDialog.this;
        }

        @Override
        public final Object invoke() {
            Context context = m0();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return new DownloadMonitor(context, new DownloadCompleteListener(this));
        }
    }

    /**
     * Each call builds a new dialog and hands it to B0 with the activity's m() result and the tag
     * "check_version".
     */
    public static final void show(BaseActivity baseActivity, Version version2) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(version2, "version");
        new UpdateDialog(version2).B0(baseActivity.m(), "check_version");
    }
}
