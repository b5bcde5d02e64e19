/*
 * Builds spannable text in which the range start to end is made clickable, recolored or resized.
 * The color lookups go through the App.instance context, so they fail while it is null, and
 * clickableSpan adapts a click function of any result type to the link builder.
 */
package app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.veldador.kirin.App;

import x.l;
import kotlin.jvm.internal.Intrinsics;

/**
 * SpannableStringBuilder
 */
public final class TextSpans {

    /**
     * 构建一个带链接的可点击的文本.
     */
    public static final SpannableStringBuilder buildLinkText(TextView textView,
                                                             Object str,
                                                             int colorRes,
                                                             int start,
                                                             int end,
                                                             kotlin.jvm.functions.Function0<l> clickMethod) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // Only String, SpannableString and SpannableStringBuilder are accepted; anything else,
        // null included, yields a builder holding only the error text and leaves the TextView
        // unchanged.
        if (!(str instanceof String || str instanceof SpannableString || str instanceof SpannableStringBuilder)) {
            return spannable.append("str类型错误");
        }
        spannable.append((CharSequence) str);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // link would not fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // start and end index the appended text; a range outside it makes setSpan throw
        // IndexOutOfBoundsException.
        spannable.setSpan(new ClickSpan(clickMethod), start, end, 33);
        Context context = App.instance;
        Intrinsics.checkNotNull(context);
        // The color looked up for android.R.color.transparent becomes the highlight color, so
        // pressing the link leaves no visible highlight.
        textView.setHighlightColor(v.h.b.b.h.a(context.getResources(), android.R.color.transparent, null));
        Context colorContext = App.instance;
        Intrinsics.checkNotNull(colorContext);
        int color = v.h.b.b.h.a(colorContext.getResources(), colorRes, null);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
        return spannable;
    }

    /**
     * 构建一个彩色文本.
     */
    public static final SpannableStringBuilder buildColoredText(Object str, int colorRes, int start, int end) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (!(str instanceof String || str instanceof SpannableString || str instanceof SpannableStringBuilder)) {
            return spannable.append("str类型错误");
        }
        spannable.append((CharSequence) str);
        Context context = App.instance;
        Intrinsics.checkNotNull(context);
        int color = v.h.b.b.h.a(context.getResources(), colorRes, null);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
        return spannable;
    }

    /**
     * 构建一个 大小/比例 文本.
     */
    public static final SpannableString buildRelativeSizeText(String str, int start, int end, float proportion) {
        SpannableString spannable = new SpannableString(str);
        // proportion multiplies the text size of the range; 1.5f draws it one and a half times as
        // large.
        spannable.setSpan(new RelativeSizeSpan(proportion), start, end, 17);
        return spannable;
    }

    /** buildLinkText with the click action as a kotlin Function0. */
    public static final SpannableStringBuilder clickableSpan(TextView textView, Object str, int colorRes, int start,
                                                             int end, kotlin.jvm.functions.Function0<?> clickMethod) {
        // The lambda calls the given function, drops its result and returns l.a, which fits the
        // Function0<l> type buildLinkText expects.
        return buildLinkText(textView, str, colorRes, start, end, () -> {
            clickMethod.invoke();
            return l.a;
        });
    }
}
