// Stand-in for the NetEase liveness SDK (not served here): the answer of the check call, in the
// stand-in server's envelope like GetConfigResponse; data is the encrypted Result.
package com.netease.nis.alivedetected.entity;

import com.google.gson.annotations.SerializedName;

public class CheckResponse {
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
        /** 1 passed, 2 not passed. */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
