// Stand-in for the NetEase liveness SDK's on-device detector (not served here; the real one judges
// the camera frames in native code). It walks the actions it is given one after another, a fixed
// time each, on the main thread, tells the tip of each, and at the end hands back the codes of the
// actions it saw, which the cloud check compares with the ones the config asked for.
package com.netease.nis.alivedetected;

import android.os.Handler;
import android.os.Looper;

public final class AliveDetector {

    /** What the detector tells while it runs. */
    public interface StepListener {
        /** The action at index is now asked for. */
        void onStep(int index, ActionType action, String tip);

        /** Every action was seen; detected holds their codes in order. */
        void onDetected(String detected);
    }

    /** How long each action takes. */
    public static final long STEP_MILLIS = 1000L;

    private static volatile AliveDetector instance;

    public static AliveDetector getInstance() {
        if (instance == null) {
            synchronized (AliveDetector.class) {
                if (instance == null) {
                    instance = new AliveDetector();
                }
            }
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActionType[] actions = new ActionType[0];
    private StepListener listener;
    private int index;
    private final StringBuilder detected = new StringBuilder();

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            StepListener current = listener;
            if (current == null) {
                return;
            }
            if (index > 0) {
                detected.append(actions[index - 1].getActionID());
            }
            if (index < actions.length) {
                ActionType action = actions[index];
                current.onStep(index, action, action.getActionTip());
                index++;
                handler.postDelayed(this, STEP_MILLIS);
            } else {
                listener = null;
                current.onDetected(detected.toString());
            }
        }
    };

    private AliveDetector() {
    }

    /** Starts over with these actions. */
    public void start(ActionType[] actions, StepListener listener) {
        stop();
        this.actions = actions.clone();
        this.listener = listener;
        this.index = 0;
        this.detected.setLength(0);
        handler.post(step);
    }

    /** A camera frame; the stand-in does not judge frames. */
    public void onPreviewFrame(byte[] data, int width, int height) {
    }

    public void stop() {
        handler.removeCallbacks(step);
        listener = null;
    }
}
