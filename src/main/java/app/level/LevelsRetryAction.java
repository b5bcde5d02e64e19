/*
 * Retry handler for the levels error view. It removes the error, shows loading again and
 * relaunches FetchLevelsCoroutine on the fragment's MemberLevelViewModel, reached through the
 * LevelsObserver that created it. This is the same launch that LevelsFragment.F performs.
 */
package app.level;

import android.view.ViewGroup;

import app.ui.status.StatusViewsKt;

import java.util.Objects;

import v.u.s;

import x.l;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class LevelsRetryAction extends k implements Function0<l> {
    public final ViewGroup group;
    public final LevelsObserver listener;

    @Override
    public final l invoke() {
        ViewGroup viewGroup = this.group;
        StatusViewsKt.hideError(viewGroup);
        StatusViewsKt.showLoading$default(viewGroup, false, 0, 0, false, 15);
        LevelsFragment levelsFragment = this.listener.fragment;
        int i = LevelsFragment.defaultFlag;
        MemberLevelViewModel access$getViewModel = levelsFragment.getViewModel();
        Objects.requireNonNull(access$getViewModel);
        s.L1(access$getViewModel, null, null, new FetchLevelsCoroutine(access$getViewModel, null), 3);
        return l.a;
    }

    public LevelsRetryAction(ViewGroup viewGroup, LevelsObserver levelsObserver) {
        super(0);
        this.group = viewGroup;
        this.listener = levelsObserver;
    }
}
