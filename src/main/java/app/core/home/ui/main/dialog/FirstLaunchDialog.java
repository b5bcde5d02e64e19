package app.core.home.ui.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldador.kirin.App;
import com.veldador.kirin.R;

import app.nav.NavigationHelper;
import app.util.ResultUtils;
import app.util.TextSpans;
import kotlin.jvm.functions.Function0;
import ui.base.BaseActivity;
import ui.base.BaseDialogFragment;

/**
 * Shown at the first launch: the user agreement and the privacy policy. Agreeing stores "is_first"
 * as false in the "kirin" preferences, so the next start skips this dialog, and runs onAgree;
 * declining closes the app.
 */
public final class FirstLaunchDialog extends BaseDialogFragment {

    /** The activity the dialog was shown over; set by the caller. */
    public BaseActivity activity;
    public final Function0<?> onAgree;

    public FirstLaunchDialog(Function0<?> onAgree) {
        this.onAgree = onAgree;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_launch;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        setCancelable(false);
        String text = getString(R.string.first_launch_content);
        String agreement = getString(R.string.user_agreement);
        String privacy = getString(R.string.privacy_policy);
        TextView content = view.findViewById(R.id.content);
        CharSequence linked = TextSpans.buildLinkText(content, text, R.color.color_E71B3E, text.indexOf(agreement),
                text.indexOf(agreement) + agreement.length(), () -> open("http://h5.app.example/user_agreement.html"));
        content.setText(TextSpans.buildLinkText(content, linked, R.color.color_E71B3E, text.indexOf(privacy),
                text.indexOf(privacy) + privacy.length(), () -> open("http://h5.app.example/privacy.html")));
        view.findViewById(R.id.agree).setOnClickListener(v -> {
            App.instance.getSharedPreferences("kirin", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).apply();
            onAgree.invoke();
            dismiss();
        });
        view.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }

    private x.l open(String url) {
        ResultUtils.openUrl(new NavigationHelper(activity, null), url, null, 0);
        return x.l.a;
    }
}
