package app.identity.verify;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.veldador.kirin.R;

import java.util.HashMap;

import app.liveness.AliveDetector;
import app.liveness.LivenessListener;
import app.liveness.LivenessPreview;
import livedata.event.EventObserver;
import ui.base.BaseFragment2;
import v.u.s;

/**
 * The face-liveness check of the verification (arguments "name" and "number"). The detector walks
 * the actions of the server's config while the front camera runs; the step indicators and the
 * animation follow it (VerifyStepRunnable). A passed check sends name, number and the check's token
 * to the server (AliveResultHandler takes the answer).
 */
public final class LivenessFragment extends BaseFragment2 implements LivenessListener {

    public static final int RESULT_NONE = -1;

    public HashMap<Integer, View> viewCache;
    public VerificationViewModel viewModel;
    public final AliveDetector detector = new AliveDetector();
    /** The steps of the check: looking straight ahead, then the config's actions. */
    public ActionType[] actions;
    /** The step shown. */
    public int step;
    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(requireActivity().getApplication())).get(VerificationViewModel.class);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_liveness, container, false);
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        findCachedView(R.id.back_btn).setOnClickListener(v -> k0().onBackPressed());
        detector.init(m0(), (LivenessPreview) findCachedView(R.id.preview), getString(R.string.liveness_business_id));
        detector.setDetectedListener(this);
        viewModel.getAlive().observe(z(), new EventObserver<>(new AliveResultHandler(this)));
    }

    @Override
    public void b0() {
        step = 0;
        setTip(getString(R.string.liveness_preparing));
        detector.startDetect();
    }

    @Override
    public void X() {
        detector.stopDetect();
    }

    /** Marks a step indicator as reached. */
    public void setTipBackground(TextView view) {
        view.setBackgroundResource(R.drawable.liveness_step_on);
        view.setTextColor(0xFFFFFFFF);
    }

    private void setTip(CharSequence tip) {
        ((TextView) findCachedView(R.id.tips)).setText(tip);
    }

    /** Leaves the check with a message. */
    private void leave(int message) {
        s.K2(m0(), getString(message), 0, 0, 6);
        k0().finish();
    }

    @Override
    public void onGetConfigSuccess(String token, String actions, boolean asyncUploadImage, boolean needCloudCheck,
                                   String livenessType, GetConfigResponse.NosConfig nosConfig) {
        this.token = token;
        this.actions = AliveDetector.toActionTypes(actions);
    }

    @Override
    public void onError(int errorCode, String msg) {
        leave(R.string.liveness_error);
    }

    @Override
    public void onReady(boolean ready) {
        if (!ready) {
            leave(R.string.liveness_error);
        }
    }

    @Override
    public void onPassed(boolean passed) {
        if (passed) {
            setTip(getString(R.string.liveness_submitting));
            viewModel.requestVerifyForAlive(l0().getString("name"), l0().getString("number"), token);
        } else {
            leave(R.string.liveness_failed);
        }
    }

    @Override
    public void onStateTipChanged(ActionType type, String tip) {
        setTip(tip);
        for (int i = step + 1; actions != null && i < actions.length; i++) {
            if (actions[i] == type) {
                step = i;
                D.post(new VerifyStepRunnable(this, i));
                return;
            }
        }
    }

    @Override
    public void onNativeDetectedPassed() {
        setTip(getString(R.string.liveness_checking));
    }

    /** The verification went through: the caller reloads. */
    public void finishVerified() {
        k0().setResult(Activity.RESULT_OK);
        k0().finish();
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
