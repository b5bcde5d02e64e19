package app.util;

import android.text.style.ClickableSpan;
import android.view.View;

import x.l;

public final class ClickSpan extends ClickableSpan {
    public final x.r.b.a<l> clickMethod;

    public ClickSpan(x.r.b.a<l> clickMethod) {
        super();
        this.clickMethod = clickMethod;
    }

    @Override
    public void onClick(View widget) {
        // Runs the callback on every tap; the tapped View is not passed on.
        clickMethod.invoke();
    }
}
