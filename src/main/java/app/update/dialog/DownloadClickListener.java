package app.update.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.file.FileUtils;
import com.veldador.framework.download.content.DownloadFileProvider;

import java.io.File;

import x.r.c.j;

/**
 * Hands the downloaded APK to the system installer.
 */
public final class DownloadClickListener implements View.OnClickListener {

    public final UpdateDialog owner;

    // Starts the installer for the downloaded APK
    @Override
    public final void onClick(View view) {
        Context context = this.owner.m0();
        j.d(context, "requireContext()");
        Uri apkUri = this.owner.apkUri;
        // apkUri must be set before this listener fires.
        j.c(apkUri);
        String path = apkUri.getPath();
        j.c(path);
        File file = new File(path);
        j.e(context, "context");
        Class<DownloadFileProvider> downloadFileProvider = DownloadFileProvider.class;
        j.e(downloadFileProvider, "fileProviderClazz");
        j.e(file, "file");
        Intent intent = new Intent("android.intent.action.VIEW");

        FileUtils fileUtils = FileUtils.INSTANCE;
        Uri uriForFile = fileUtils.getUriForFile(context, downloadFileProvider, file);
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        // A new task is needed because the activity may be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The installer needs a grant to read the provider URI.
        fileUtils.grantUriPermissions(context, intent, uriForFile, true);
        context.startActivity(intent);
    }

    public DownloadClickListener(UpdateDialog updateDialog) {
        this.owner = updateDialog;
    }
}
