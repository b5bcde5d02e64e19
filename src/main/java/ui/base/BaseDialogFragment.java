package ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import v.n.g0;
import v.n.h0;

/**
 * Base of the app's dialogs. Like BaseFragment2 it joins the lifecycle the dialogs override under
 * short names (O, f0, d0, Q, F) and the calls they make under short names (B = isAdded, B0 = show,
 * z0 = setCancelable, C0 and w0 = dismiss, i0 = the dialog, D = the view). A dialog that gives
 * getLayoutId gets that layout; getWidthRatio sizes its window to that share of the screen width.
 * D follows the view also for dialogs that override onViewCreated without calling it here; g is
 * the store the dialogs ask for under the R8 name of getViewModelStore.
 */
public abstract class BaseDialogFragment extends DialogFragment implements h0 {

    public View D;
    public Dialog i0;
    public boolean B;
    private g0 store;

    public BaseDialogFragment() {
        getViewLifecycleOwnerLiveData().observeForever(owner -> D = owner == null ? null : getView());
    }

    public int getLayoutId() {
        return 0;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public float getWidthRatio() {
        return 0f;
    }

    public void onDialogShown() {
    }

    public void clearViewCache() {
    }

    public void _$_clearFindViewByIdCache() {
    }

    public void F(Bundle savedInstanceState) {
    }

    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    public void f0(View view, Bundle savedInstanceState) {
    }

    public void d0() {
    }

    public void Q() {
        clearViewCache();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        i0 = getDialog();
        if (i0 != null) {
            i0.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            Window window = i0.getWindow();
            if (window != null && getWidthRatio() > 0f) {
                window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio()),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        d0();
        onDialogShown();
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
        if (store != null) {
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

    public boolean B() {
        return isAdded();
    }

    public void B0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void z0(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void C0() {
        dismiss();
    }

    public void w0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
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

    public LifecycleOwner z() {
        return getViewLifecycleOwner();
    }

    public Resources t() {
        return getResources();
    }

    public FragmentManager r() {
        return getChildFragmentManager();
    }
}
