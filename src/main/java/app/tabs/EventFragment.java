/*
 * Screen that shows navigation rows as tabs over a pager, plus an is_bet toggle and an appointment
 * button. Two lazily created view models drive it. AppModel comes from the store StoreHolder
 * returns and supplies betEnabled and token state. EventViewModel lives in this fragment's own
 * store and loads the navigation. F starts the load, f0 wires the listeners and observers that
 * keep the toggle and tabs current, and findCachedView memoizes view lookups until the cache is
 * cleared.
 */
package app.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.home.AppModel;
import app.ui.status.StatusViewsKt;
import app.util.LiveDataCache;
import app.util.LiveDataCache.SingleLiveEvent;
import com.veldador.kirin.App;
import com.veldador.kirin.R;
import ui.base.BaseFragment2;

import java.util.HashMap;

import v.n.a0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class EventFragment extends BaseFragment2 {

    public static final int FLAG_DEFAULT = 0;
    public static final int DEFAULT_VALUE = FLAG_DEFAULT;

    /**
     * The store comes from OwnerStoreProducer kind 0 and the factory from OwnerFactoryProducer;
     * the model is resolved on the first getValue.
     */
    public final Lazy appViewModel = new a0_2<>(
            Reflection.getOrCreateKotlinClass(AppModel.class), new OwnerStoreProducer(0, this),
            new OwnerFactoryProducer(this));

    public final AppModel getAppViewModel() {
        return (AppModel) appViewModel.getValue();
    }

    /**
     * Kind 1 with OwnerFragmentProducer resolves to this fragment's own ViewModelStore, and
     * AccountFragment supplies a HandleViewModelFactory, so the model receives a SavedStateHandle.
     */
    public final Lazy betViewModel =
            t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(EventViewModel.class),
                    new OwnerStoreProducer(1, new OwnerFragmentProducer(this)),
                    new AccountFragment(this));


    public final EventViewModel getBetViewModel() {
        return (EventViewModel) betViewModel.getValue();
    }


    @Override
    public void F(Bundle bundle) {
        B = true;
        // Loading is shown and the fetch started only when bundle is null; with a saved bundle no
        // fetch is made here.
        if (bundle==null) {
            FrameLayout findStatusView = findStatusView(this);
            StatusViewsKt.showLoading(findStatusView, false, 0, 0, false, 14);
            getBetViewModel().fetchNav(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to viewGroup; the returned view is added by the caller.
        View inflate = layoutInflater.inflate(R.layout.fragment_event, viewGroup, false);
        return inflate;
    }

    @Override
    public void Q() {
        // Clearing the cache after super means later findCachedView calls look views up again
        // instead of returning ones held from an earlier view.
        super.Q();
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void f0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // betEnabled must already hold a value; a null one throws here, before any listener is
        // attached.
        Object value = getAppViewModel().betEnabled.d();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "app.isBet.value!!");
        boolean booleanValue = ((Boolean) value).booleanValue();
        CheckedTextView appCompatCheckedTextView = (AppCompatCheckedTextView) findCachedView(R.id.is_bet);
        Intrinsics.checkNotNullExpressionValue(appCompatCheckedTextView, "is_bet");
        appCompatCheckedTextView.setSelected(booleanValue);
        ((AppCompatCheckedTextView) findCachedView(R.id.is_bet)).setOnClickListener(new EventClickListener(0,this));
        ((ImageView) findCachedView(R.id.appoint_btn)).setOnClickListener(new EventClickListener(1,this));
        // These observers keep the toggle and the tabs in step with later changes; the initial
        // selected state was set just above.
        getAppViewModel().betEnabled.e(z(), new BetStateObserver<>(this));
        getBetViewModel().getNavigation().observe(z(), new NavigationObserver<>( this));
        Context context = App.instance;
        Intrinsics.checkNotNull(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("kirin", 0);
        // A missing show_bet counts as 2 and hides the toggle; any other stored value shows it.
        // INVISIBLE keeps the toggle's layout space.
        if (sharedPreferences.getInt("show_bet",2) == 2) {
            CheckedTextView appCompatCheckedTextView2 = (AppCompatCheckedTextView) findCachedView(R.id.is_bet);
            Intrinsics.checkNotNullExpressionValue(appCompatCheckedTextView2, "is_bet");
            appCompatCheckedTextView2.setVisibility(View.INVISIBLE);
        } else {
            CheckedTextView appCompatCheckedTextView3 = (AppCompatCheckedTextView) findCachedView(R.id.is_bet);
            Intrinsics.checkNotNullExpressionValue(appCompatCheckedTextView3, "is_bet");
            appCompatCheckedTextView3.setVisibility(View.VISIBLE);
        }
        // Each String posted through LiveDataCache re-reads show_bet and applies the same rule;
        // the string itself is not used.
        SingleLiveEvent.observe(LiveDataCache.companion.getInstance().with(String.class), this, new v.n.s() {
            @Override
            public void a(Object obj) {
                String str = (String) obj;
                Context context = App.instance;
                Intrinsics.checkNotNull(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("kirin", 0);
                if (sharedPreferences.getInt("show_bet", 2) == 2) {
                    CheckedTextView appCompatCheckedTextView2 = (AppCompatCheckedTextView) findCachedView(R.id.is_bet);
                    Intrinsics.checkNotNullExpressionValue(appCompatCheckedTextView2, "is_bet");
                    appCompatCheckedTextView2.setVisibility(View.INVISIBLE);
                } else {
                    CheckedTextView appCompatCheckedTextView3 = (AppCompatCheckedTextView) findCachedView(R.id.is_bet);
                    Intrinsics.checkNotNullExpressionValue(appCompatCheckedTextView3, "is_bet");
                    appCompatCheckedTextView3.setVisibility(View.VISIBLE);
                }
            }
        }, false, 4);
    }

    /**
     * Maps a view id to its View; it is created on the first lookup and emptied by Q and
     * clearCachedViews.
     */
    public HashMap cachedViews;
    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    /**
     * Returns null without caching while D is null. A null from findViewById is stored, but get
     * then yields null again, so that id is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.D;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }


    public static final  FrameLayout  findStatusView(EventFragment eventFragment) {
        // n0 is called on the fragment passed in, so observers can call this too; the cast assumes
        // R.id.status is a FrameLayout.
        View findViewById = eventFragment.n0().findViewById(R.id.status);
        Intrinsics.checkNotNullExpressionValue(findViewById, "requireView().findViewById(R.id.status)");
        return (FrameLayout) findViewById;
    }

}
