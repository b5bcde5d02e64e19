package app.identity.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.R;

import java.util.HashMap;

import app.ui.status.StatusViewsKt;
import livedata.event.EventObserver;
import ui.base.BaseFragment2;

/**
 * Real-name verification: the name and ID card number, filled in from the server. Complete sends
 * them to the server first (CameraPermissionHandler takes the answer), then asks for the camera and
 * opens the liveness check; a passed check reloads this screen.
 */
public final class VerificationFragment extends BaseFragment2 {

    public static final int RESULT_NONE = -1;
    /** The request code the liveness check is opened with (PermissionResultCallback). */
    public static final int REQUEST_LIVENESS = 2;

    public HashMap<Integer, View> viewCache;
    public VerificationViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(requireActivity().getApplication())).get(VerificationViewModel.class);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification, container, false);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        findCachedView(R.id.back_btn).setOnClickListener(v -> k0().onBackPressed());
        EditText name = (EditText) findCachedView(R.id.input_name);
        EditText number = (EditText) findCachedView(R.id.input_cardid);
        name.addTextChangedListener(new NameInputWatcher(this, findCachedView(R.id.clear_name)));
        number.addTextChangedListener(new NameInputWatcher(this, findCachedView(R.id.clear_cardid)));
        findCachedView(R.id.clear_name).setOnClickListener(new ClearTextListener(name));
        findCachedView(R.id.clear_cardid).setOnClickListener(new ClearTextListener(number));
        // enabled by NameInputWatcher once both fields are complete
        findCachedView(R.id.btn_complete).setEnabled(false);
        findCachedView(R.id.btn_complete).setOnClickListener(v ->
                viewModel.requestVerifyForAlive(name.getText().toString(), number.getText().toString(), ""));
        viewModel.getVerifyInfo().observe(z(), new EventObserver<>(new VerifyInfoHandler(this)));
        viewModel.getAlive().observe(z(), new EventObserver<>(new CameraPermissionHandler(this)));
        load();
    }

    /** Shows the loading view and fetches the verification info (VerifyInfoHandler takes it). */
    public void load() {
        StatusViewsKt.showLoading((FrameLayout) n0().findViewById(R.id.status), true, 0, 0, false);
        viewModel.fetchVerifyInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIVENESS && resultCode == android.app.Activity.RESULT_OK && D != null) {
            load();
        }
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            if (D == null) {
                return null;
            }
            view = D.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
