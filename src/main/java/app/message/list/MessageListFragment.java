/*
 * Shows one assort's messages: the assort id comes from the "message_assort" argument, a
 * MessageListViewModel kept in this fragment's own ViewModelStore carries the result, and
 * ResultObserver turns each result into the list, an empty view or an error view in the status
 * FrameLayout. onViewCreated wires the RecyclerView and registers the observer, and
 * onActivityCreated, which Android calls after it, shows loading and starts the first fetch.
 */
package app.message.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import java.util.HashMap;

import t.a.e.d.m.i;

import v.n.a0_2;
import v.u.s;

import app.home.AppModel;
import e.a.a.a.l.a.message.MessageAdapter;
import app.ui.status.StatusViewsKt;
import ui.base.BaseFragment2;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * A fragment which displays messages under the selected assort.
 */
public final class MessageListFragment extends BaseFragment2 {
    /**
     * Maps boxed view ids to the views found for them; it is made on first lookup and emptied in
     * onDestroyView and clearFindViewByIdCache, so views from a destroyed hierarchy are not handed
     * out again.
     */
    public HashMap viewCache;
    public final Lazy listViewModel;
    public final Lazy sharedViewModel;
    public final Lazy assortId;
    public final Lazy adapter;

    public static final FrameLayout getStatusView(MessageListFragment fragment) {
        View view = fragment.requireView().findViewById(R.id.status);
        return (FrameLayout) view;
    }

    public static final int getTabBarHeight(MessageListFragment fragment) {
        Context context = fragment.requireContext();
        return context.getResources().getDimensionPixelSize(R.dimen.secondary_tab_bar_height);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = requireView().findViewById(R.id.status);
        FrameLayout layout = (FrameLayout) view;
        Context context = requireContext();
        StatusViewsKt.showLoading(layout, false,
                context.getResources().getDimensionPixelSize(R.dimen.secondary_tab_bar_height),
                0, false, 13);
        // Hands a FetchMessagesBlock for this assort to s.L1; ShowListAction repeats the same call
        // as its retry.
        MessageListViewModel viewModel = getListViewModel();
        int assort = ((Number) assortId.getValue()).intValue();
        s.L1(viewModel, null, null, new FetchMessagesBlock(viewModel, assort, null), 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //初始化 recycler_view
        int recyclerViewId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Served from viewCache, since the lookup above stored the RecyclerView under the same id.
        RecyclerView adapterView = (RecyclerView) findCachedViewById(recyclerViewId);
        adapterView.setAdapter((MessageAdapter) adapter.getValue());

        //观察消息列表
        getListViewModel().messages.observe(getViewLifecycleOwner(), new ResultObserver<>(this));
    }

    // Looks views up once and caches them by id.
    public View findCachedViewById(int id) {
        // A null root, before onCreateView or after the view is gone, returns null without
        // caching. A null from findViewById is stored but looked up again on the next call,
        // because a null entry reads as a miss.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public MessageListFragment() {
        // ParentFragmentProvider hands back this fragment, so the kind 1 store provider resolves
        // to this fragment's own ViewModelStore.
        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        listViewModel = i.z(this, Reflection.getOrCreateKotlinClass(MessageListViewModel.class), new ViewModelStoreProvider(1, ownerProducer), null);
        sharedViewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(this));
        kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        // requireArguments throws if the fragment was created without arguments, so whoever
        // creates it must set "message_assort", as MessagePagerAdapter does.
        assortId = s.N1(mode, () -> requireArguments().getInt("message_assort"));
        // The adapter needs the AppModel, so the first read of adapter also resolves
        // sharedViewModel.
        adapter = s.N1(mode, () -> new MessageAdapter(this, (AppModel) sharedViewModel.getValue()));
    }

    public final MessageListViewModel getListViewModel() {
        return (MessageListViewModel) listViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
