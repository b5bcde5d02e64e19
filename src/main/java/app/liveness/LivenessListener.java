/*
 * Receives liveness outcomes; LivenessConfigClient's callbacks call onGetConfigSuccess, onError
 * and onPassed.
 */
package app.liveness;

import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.entity.GetConfigResponse;

/**
 * @Description: 相应回调的事件类型
 */
public interface LivenessListener {
    /**
     * livenessType receives ConfigCallback's HD action string, or null when HD images are not
     * needed.
     */
    void onGetConfigSuccess(String token, String actions, boolean asyncUploadImage,
                                  boolean needCloudCheck, String livenessType, GetConfigResponse.NosConfig nosConfig);

    void onError(int errorCode, String msg);

    void onReady(boolean ready);

    void onPassed(boolean passed);

    void onStateTipChanged(ActionType type, String tip);

    void onNativeDetectedPassed();
}
