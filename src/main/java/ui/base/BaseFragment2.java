package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import v.n.g0;
import v.n.h0;

/**
 * Base of every screen that TemplateActivity hosts. The screens override the lifecycle under the
 * short names they were written with (O = onCreateView, f0 = onViewCreated, Q = onDestroyView, …)
 * and call the fragment's getters under the same kind of names; both are joined here. Q clears the
 * screen's view cache through clearFindViewByIdCache and the other names that hook has. F runs
 * once the view exists (onActivityCreated), as the screens that look up views there expect. D
 * follows the view also for screens that override onViewCreated without calling it here. g is
 * the store the screens ask for under the R8 name of getViewModelStore.
 */
public abstract class BaseFragment2 extends Fragment implements h0 {

    /** The view between onViewCreated and onDestroyView. */
    public View D;
    /** Set by the screens where a super call of the lifecycle stood. */
    public boolean B;
    /** The arguments, from onCreate on. */
    public Bundle e_4;
    private g0 store;

    public BaseFragment2() {
        getViewLifecycleOwnerLiveData().observeForever(owner -> D = owner == null ? null : getView());
    }

    public void clearFindViewByIdCache() {
    }

    public void clearViewCache() {
    }

    public void clearViews() {
    }

    public void clearCachedViews() {
    }

    public void _$_clearFindViewByIdCache() {
    }

    public void F(Bundle savedInstanceState) {
    }

    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void f0(View view, Bundle savedInstanceState) {
    }

    public void d0() {
    }

    public void b0() {
    }

    public void X() {
    }

    public void Q() {
        clearFindViewByIdCache();
        clearViewCache();
        clearViews();
        clearCachedViews();
        _$_clearFindViewByIdCache();
    }

    public void P() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e_4 = getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        F(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return O(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        D = view;
        f0(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        d0();
    }

    @Override
    public void onResume() {
        super.onResume();
        b0();
    }

    @Override
    public void onPause() {
        super.onPause();
        X();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Q();
        D = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        P();
        if (store != null && !(getActivity() != null && getActivity().isChangingConfigurations())) {
            store.clear();
        }
    }

    @Override
    public g0 g() {
        if (store == null) {
            store = new g0();
        }
        return store;
    }

    public Context m0() {
        return requireContext();
    }

    public Context k() {
        return getContext();
    }

    public FragmentActivity k0() {
        return requireActivity();
    }

    public View n0() {
        return requireView();
    }

    public LifecycleOwner z() {
        return getViewLifecycleOwner();
    }

    public boolean B() {
        return isAdded();
    }

    public Resources t() {
        return getResources();
    }

    public void q0(Bundle args) {
        setArguments(args);
    }

    public Bundle l0() {
        return requireArguments();
    }

    public FragmentManager r() {
        return getChildFragmentManager();
    }
}
