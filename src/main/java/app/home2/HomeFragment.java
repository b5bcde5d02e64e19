package app.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.app.main.ui.home.dashboard.NavigationObserver;
import com.veldador.kirin.R;

import app.ui.status.StatusViewsKt;
import ui.base.BaseFragment2;

/**
 * The 推荐 tab (tab 0 of MainActivity): one tab and one page per row of the home navigation
 * (awt.nav.home). Loading shows until the navigation arrives; a failure or no rows show an error
 * with a retry (unnamed.FrameAction3).
 */
public final class HomeFragment extends BaseFragment2 {

    /** The page shown first. */
    public static final int DEFAULT_VALUE = 0;

    private HomeViewModel viewModel;

    /** The view model in this fragment's store; the navigation is kept in its saved state. */
    public HomeViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this,
                    new SavedStateViewModelFactory(requireActivity().getApplication(), this)).get(HomeViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        getViewModel().getNavigation().observe(getViewLifecycleOwner(), new NavigationObserver(this));
    }

    /** A fresh start loads the navigation; a restored one shows the navigation it kept. */
    @Override
    public void F(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            StatusViewsKt.showLoading(getStatusView(this), false, 0, 0, false, 14);
            getViewModel().fetchNav(false);
        }
    }

    public static FrameLayout getStatusView(HomeFragment fragment) {
        return fragment.requireView().findViewById(R.id.status);
    }
}
