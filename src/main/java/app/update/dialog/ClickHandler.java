/*
 * Shared click listener for UpdateDialog's two buttons, with index choosing the action. Index 0
 * calls the dialog's w0(false, false). Index 1 opens the version's download URL with a VIEW
 * intent.
 */
package app.update.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    public final int index;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (index) {
        case 0:
            ((UpdateDialog) dialog).w0(false, false);
            break;
        case 1:
            // Opens the download link in a browser
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(((UpdateDialog) dialog).version.getDownloadUrl()));
            Context context = ((UpdateDialog) dialog).m0();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // resolveActivity returns null when no app handles the VIEW intent. In that case the
            // fixed text goes to s.K2 instead of startActivity, which would throw
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                ((UpdateDialog) dialog).startActivity(intent);
            } else {
                s.K2(((UpdateDialog) dialog).m0(), "您的手机没有安装浏览器", 0, 0, 6);
            }
            break;
        default:
            // Indices other than 0 and 1 throw a NullPointerException on click.
            throw null;
        }
    }

    public ClickHandler(int i, Object obj) {
        this.index = i;
        this.dialog = obj;
    }
}
