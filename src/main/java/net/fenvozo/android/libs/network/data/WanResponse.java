package net.fenvozo.android.libs.network.data;

import android.text.TextUtils;

import cc.axter.android.libs.util.ToastUtils;

/**
 * The backend's envelope: code 200 is a success and carries data.
 */
public class WanResponse<T> {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public static boolean isSuccess(WanResponse<?> response) {
        return response != null && response.code == CODE_SUCCESS;
    }

    /**
     * Shows the server's message, or the fallback when it has none.
     */
    public static void toastErrorWithMsg(WanResponse<?> response, String fallback) {
        ToastUtils.show(response != null && !TextUtils.isEmpty(response.msg) ? response.msg : fallback);
    }
}
