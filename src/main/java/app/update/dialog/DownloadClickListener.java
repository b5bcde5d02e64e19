/*
 * Click listener on UpdateDialog that turns the file path in the dialog's apkUri into a URI from
 * DownloadFileProvider. It then opens that URI with a VIEW intent carrying the Android package
 * MIME type.
 */
package app.update.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.file.FileUtils;
import com.veldador.framework.download.content.DownloadFileProvider;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {

    public final UpdateDialog owner;

    // Starts the installer for the downloaded APK
    @Override
    public final void onClick(View view) {
        Context context = this.owner.m0();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Uri apkUri = this.owner.apkUri;
        // apkUri must be set before the click; a null URI or a null path fails these not-null
        // checks.
        Intrinsics.checkNotNull(apkUri);
        String path = apkUri.getPath();
        Intrinsics.checkNotNull(path);
        File file = new File(path);
        Intrinsics.checkNotNullParameter(context, "context");
        Class<DownloadFileProvider> downloadFileProvider = DownloadFileProvider.class;
        Intrinsics.checkNotNullParameter(downloadFileProvider, "fileProviderClazz");
        Intrinsics.checkNotNullParameter(file, "file");
        Intent intent = new Intent("android.intent.action.VIEW");

        FileUtils fileUtils = FileUtils.INSTANCE;
        // A provider URI is used instead of the raw file path, because file URIs passed to other
        // apps are rejected on newer Android versions.
        Uri uriForFile = fileUtils.getUriForFile(context, downloadFileProvider, file);
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity run even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fileUtils.grantUriPermissions(context, intent, uriForFile, true);
        context.startActivity(intent);
    }

    public DownloadClickListener(UpdateDialog updateDialog) {
        this.owner = updateDialog;
    }
}
