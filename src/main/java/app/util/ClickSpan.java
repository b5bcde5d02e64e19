/*
 * Adapts a Kotlin no-argument function into a clickable text span: each click invokes it and
 * ignores the clicked view, and a null function throws on the first click.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.view.View;

import x.l;
import kotlin.jvm.functions.Function0;

public final class ClickSpan extends ClickableSpan {
    public final Function0<l> clickMethod;

    public ClickSpan(Function0<l> clickMethod) {
        super();
        this.clickMethod = clickMethod;
    }

    @Override
    public void onClick(View widget) {
        clickMethod.invoke();
    }
}
