/*
 * Texts for the status codes of the CMCC correction SDK, the same codes that CmccDiffClient acts
 * on; logStatus writes the current code, its meaning and the account's expiry date to the log.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import com.cyroto.gnssserver.app.LogWrapper;

public final class CmccErrorCode {

    private CmccErrorCode() {
    }

    private static String getMessage(int status) {
        switch (status) {
            case 2001:
                return "登录成功";
            case 1002:
                return "GGA错误";
            case 3001:
                return "网络错误";
            case 3002:
            case 3008:
            case 3009:
            case 3013:
                return "鉴权错误或用户名密码错误";
            case 3003:
                return "账号过期";
            case 3014:
            case 3016:
                return "无效挂载点";
            case 3015:
                return "账号在其他地方登录";
            default:
                return "未定义错误码";
        }
    }

    public static void logStatus(int status, String expireDate) {
        LogWrapper.i("CMCC status:" + status + " " + getMessage(status) + " expire:" + expireDate);
    }
}
