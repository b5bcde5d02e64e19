// Stand-in for the NetEase liveness SDK (not served here): the answer of the config call. The
// stand-in server sends it in its envelope (status, data, msg); data is the Result as JSON, AES
// encrypted with the key the client sent and Base64 encoded.
package com.netease.nis.alivedetected.entity;

import com.google.gson.annotations.SerializedName;

public class GetConfigResponse {
    @SerializedName("status")
    private int code;
    private String msg;
    @SerializedName("data")
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public static class Result {
        private String token;
        private String actions;
        private boolean asyncUploadImage;
        private boolean needCloudCheck;
        private boolean needHdImage;
        private String hdActions;
        private NosConfig nosConfig;

        public String getToken() {
            return token;
        }

        public String getActions() {
            return actions;
        }

        public boolean isAsyncUploadImage() {
            return asyncUploadImage;
        }

        public boolean isNeedCloudCheck() {
            return needCloudCheck;
        }

        public boolean isNeedHdImage() {
            return needHdImage;
        }

        public String getHdActions() {
            return hdActions;
        }

        public NosConfig getNosConfig() {
            return nosConfig;
        }
    }

    /** Where a high-definition photo would be uploaded. */
    public static class NosConfig {
        private String bucketName;
        private String objectName;
        private String xNosToken;

        public String getBucketName() {
            return bucketName;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getXNosToken() {
            return xNosToken;
        }
    }
}
