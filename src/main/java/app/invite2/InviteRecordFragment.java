/*
 * Shows the invite records as a list that loads further pages. onViewCreated sets up the
 * inr_recycler list with an InviteRecordAdapter, a divider and a load-more view, observes the view
 * model's inviteList with RecordListObserver and then starts the first GetInviteListContinuation
 * with selectedTabId 0. The load-more callback stores a record id in selectedTabId and starts the
 * next request with it, and RecordListObserver reads that field to choose between replacing and
 * appending the adapter's data. The view cache holds views found under the root D until Q() or
 * clearViewCache() empties it.
 */
package app.invite2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.App;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.InviteList;

import app.invite.GetInviteListContinuation;
import app.invite.InviteViewModel;
import app.invite.adapter.InviteRecordAdapter;
import app.invite.page.adapter.RecordLoadMoreView;

import ui.base.BaseFragment2;

import java.util.HashMap;
import java.util.Objects;

import v.n.g0;
import v.n.h0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import v.r.a.n;
import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class InviteRecordFragment extends BaseFragment2 {
    public HashMap viewCache;
    public InviteRecordAdapter adapter;
    public final Lazy viewModel;
    // Id of the last loaded record; 0 requests the first page.
    public int selectedTabId;

    public InviteRecordFragment() {
        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        // ParentFragmentProvider returns the fragment it is given, here this one, so
        // ViewModelStoreProvider hands over this fragment's own ViewModelStore and the
        // InviteViewModel is kept there; getViewModel() reads it through the Lazy.
        this.viewModel = t.a.e.d.m.i.z(this, Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the inflated layout is returned for the caller to attach
        // rather than added to viewGroup here.
        return layoutInflater.inflate(R.layout.fragment_invite_record, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.inr_recycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "inr_recycler");
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(k(), 1, false));
        InviteRecordAdapter recordAdapter = new InviteRecordAdapter(null, 1);
        this.adapter = recordAdapter;
        RecyclerView adapterRecycler = (RecyclerView) findCachedView(R.id.inr_recycler);
        Intrinsics.checkNotNullExpressionValue(adapterRecycler, "inr_recycler");
        if (recordAdapter != null) {
            adapterRecycler.setAdapter(recordAdapter);
            RecyclerView dividerRecycler = (RecyclerView) findCachedView(R.id.inr_recycler);
            n divider = new n(App.instance, 1);
            // A missing divider drawable ends in the IllegalArgumentException at the end of this
            // branch.
            Drawable drawable = App.instance.getResources().getDrawable(R.drawable.invite_record_line, null);
            if (drawable != null) {
                divider.setDrawable(drawable);
                dividerRecycler.addItemDecoration(divider);
                InviteRecordAdapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    e.b.a.a.a.a.a loadMoreModule = currentAdapter.w();
                    RecordLoadMoreView loadMoreView = new RecordLoadMoreView();
                    Objects.requireNonNull(loadMoreModule);
                    Intrinsics.checkNotNullParameter(loadMoreView, "<set-?>");
                    loadMoreModule.e_4 = loadMoreView;
                    InviteRecordAdapter listenerAdapter = this.adapter;
                    if (listenerAdapter != null) {
                        e.b.a.a.a.a.a loadMoreModule2 = listenerAdapter.w();
                        // Loads the page after the last record shown.
                        loadMoreModule2.a = new e.b.a.a.a.c.b() {
                            @Override
                            public final void a() {
                                // selectedTabId gets the id of the record that x.n.e_2.m picks
                                // from the adapter data; any id other than 0 then makes
                                // RecordListObserver append the result instead of replacing the
                                // list.
                                InviteRecordFragment fragment = InviteRecordFragment.this;
                                fragment.selectedTabId = ((InviteList.Detail) x.n.e_2.m(InviteRecordFragment.adapterOf(fragment).getData())).getId();
                                InviteViewModel model = InviteRecordFragment.this.getViewModel();
                                int lastId = InviteRecordFragment.this.selectedTabId;
                                Objects.requireNonNull(model);
                                s.L1(model, null, null, new GetInviteListContinuation(model, lastId, null), 3);
                            }
                        };
                        loadMoreModule2.i(true);
                        // The observer is registered before the first request is started; it reads
                        // selectedTabId, which is still 0 here on a new fragment, so the first
                        // result replaces the list.
                        getViewModel().inviteList.observe(z(), new RecordListObserver<>(this));
                        InviteViewModel model = getViewModel();
                        int lastId = this.selectedTabId;
                        Objects.requireNonNull(model);
                        s.L1(model, null, null, new GetInviteListContinuation(model, lastId, null), 3);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            throw new IllegalArgumentException("Drawable cannot be null.".toString());
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    // Looks views up by id once and keeps them for later calls.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // With no root view D the method returns null and caches nothing; a lookup that finds
            // nothing stores null, which the next call treats as a miss and looks up again.
            View root = this.D;
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Returns exactly the fragment passed to the constructor; no parent lookup is made.
     */
    public static final class ParentFragmentProvider extends k implements Function0<Fragment> {
        public final Fragment fragment;

        public ParentFragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Fragment invoke() {
            return this.fragment;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Turns the owner that ownerProducer yields into its ViewModelStore; the cast fails with
     * ClassCastException if that owner is not a ViewModelStoreOwner.
     */
    public static final class ViewModelStoreProvider extends k implements Function0<ViewModelStore> {
        public final Function0 ownerProducer;

        public ViewModelStoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public ViewModelStore invoke() {
            ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
        }
    }

    @Override
    public void Q() {
        // Empties the view cache after super.Q(), so later findCachedView calls search the current
        // root D again instead of returning old views.
        super.Q();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Used by the load-more callback and RecordListObserver; before onViewCreated sets adapter it
     * throws UninitializedPropertyAccessException instead of returning null.
     */
    public static final InviteRecordAdapter adapterOf(InviteRecordFragment fragment) {
        InviteRecordAdapter recordAdapter = fragment.adapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return recordAdapter;
    }

    public final InviteViewModel getViewModel() {
        return (InviteViewModel) this.viewModel.getValue();
    }
}
