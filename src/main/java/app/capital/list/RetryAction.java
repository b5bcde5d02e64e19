/*
 * Retry callback that FundListObserver passes to showError. It hides the error view, shows loading
 * on the same layout, then repeats loadFunds with the AppModel's FundInfo and the page's fund
 * type, so the observer receives the new result.
 */
package app.capital.list;

import android.widget.FrameLayout;

import com.veldador.kirin.service.model.FundInfo;

import app.ui.status.StatusViewsKt;

import x.l;
import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

/**
 * 重试加载动作。
 *
 * @property owner 所有者。
 */
public final class RetryAction extends k implements Function0<l> {
    public final FrameLayout layout;
    public final FundListObserver owner;

    @Override
    public final l invoke() {
        StatusViewsKt.hideError(this.layout);
        StatusViewsKt.showLoading(this.layout, false, 0, 0, false, 15);
        CapitalListFragment listFragment = this.owner.listFragment;
        int defaultType = CapitalListFragment.defaultFundType;
        FundListViewModel listViewModel = listFragment.getListViewModel();
        Object fundInfo = CapitalListFragment.getAppModel(this.owner.listFragment).fundInfo.d();
        // Throws a NullPointerException if the AppModel's fundInfo has no value, as in the
        // fragment's first load.
        Intrinsics.checkNotNull(fundInfo);
        Intrinsics.checkNotNullExpressionValue(fundInfo, "app.fundInfo.value!!");
        listViewModel.loadFunds((FundInfo) fundInfo, CapitalListFragment.getFundType(this.owner.listFragment));
        return l.a;
    }

    public RetryAction(FrameLayout frameLayout, FundListObserver fundListObserver) {
        super(0);
        this.layout = frameLayout;
        this.owner = fundListObserver;
    }
}
