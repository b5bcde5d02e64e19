/*
 * A Function0 that returns one of two RelativeLayouts of the StandardCoverGSYVideoPlayer it is
 * given. The player passes one instance per layout when building its backgroundLayout and
 * topLayout fields.
 */
package com.veldador.kirin.widget.video;

import android.view.View;
import android.widget.RelativeLayout;

import com.veldador.kirin.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Looks up a layout of the player: 0 = thumb, 1 = layout_top. */
public final class LazyChildView extends Lambda<RelativeLayout> implements Function0<RelativeLayout> {
    /**
     * Selects the view that invoke looks up.
     */
    public final int index;
    /**
     * Held as Object and cast on each invoke.
     */
    public final Object owner;

    @Override
    public final RelativeLayout invoke() {
        int position = this.index;
        View viewById;
        // Any index other than 0 or 1 throws a NullPointerException.
        if (position != 0) {
            if (position != 1) {
                throw null;
            }
            viewById = ((StandardCoverGSYVideoPlayer) this.owner).findViewById(R.id.layout_top);
        } else {
            viewById = ((StandardCoverGSYVideoPlayer) this.owner).findViewById(R.id.thumb);
        }
        return (RelativeLayout) viewById;
    }

    public LazyChildView(int i, Object obj) {
        // Arity 0 matches Function0.
        super(0);
        this.index = i;
        this.owner = obj;
    }
}
