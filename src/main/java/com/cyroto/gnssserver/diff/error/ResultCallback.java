/*
 * Maps the text of a server reply to a status constant. fromResponse tries the constants for the
 * first one whose upper-cased message appears in the upper-cased buffer, skipping UNKNOW and empty
 * messages.
 * If none matches it falls back to parseHttpError, which turns any reply beginning "HTTP/1.0 "
 * followed by a numeric status into UNKNOW_SERVER_ERROR carrying that status.
 */
package com.cyroto.gnssserver.diff.error;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyroto.gnssserver.app.LogWrapper;

public  enum ResultCallback {

    /* 未知 */
    UNKNOW("", 0),
    /**
     * NtripClient looks for this text itself before it calls fromResponse.
     */
    NC_ICY_200_OK("ICY 200 OK", 200),
    /* 服务认证失败 */
    ERROR_401_UNAUTHORIZED("401 Unauthorized", 401),
    ERROR_409("HTTP/1.0 409", 409),
    ERROR_50409("HTTP/1.0 50409", 50409),
    SWAS_ERROR_BAD_REQUEST("HTTP/1.0 50400", 50400),
    SWAS_ERROR_SOURCE_NOT_FOUND("HTTP/1.0 50404", 50404),
    SWAS_ERROR_INTERNAL_SERVER_ERROR("HTTP/1.0 50500", 50500),

    CLOUD_ERROR_U_OR_P_IS_NULL("HTTP/1.0 40001", 40001),
    CLOUD_ERROR_USERNAME_DECRYPT_FAILED("HTTP/1.0 40002", 40002),
    CLOUD_ERROR_DES_USERNAME_RETURN_NULL("HTTP/1.0 40003", 40003),
    CLOUD_ERROR_PASSWORD_DECRYPT_FAILED("HTTP/1.0 40004", 40004),
    CLOUD_ERROR_DEVICE_KEY_NOT_FOUND("HTTP/1.0 40005", 40005),
    CLOUD_ERROR_DEVICE_NOT_OPEN("HTTP/1.0 40006", 40006),
    CLOUD_ERROR_DEVICE_SERVICE_EXPIRE("HTTP/1.0 40007", 40007),
    CLOUD_ERROR_PASSWORD_EXPIRE("HTTP/1.0 40008", 40008),
    CLOUD_ERROR_DES_PASSWORD_RETURN_NULL("HTTP/1.0 40009", 40009),
    CLOUD_REQUEST_PARAMATER_UUID_IS_NULL("HTTP/1.0 40010", 40010),
    CLOUD_ERROR_TIMESTAMP_MORE_THAN_THREE_DATAS("HTTP/1.0 40011", 40011),
    CLOUD_ERROR_TIMESTAMP_LESS_LAST("HTTP/1.0 40012", 40012),
    CLOUD_FIRMWARE_NOT_SUPPORT("HTTP/1.0 40023", 40023),
    CLOUD_ERROR_SERVER_EXCEPTION("HTTP/1.0 49999", 49999),

    /*GGA消息错误，无效的消息*/
    GGA_ERROR("", 0),

    /**
     * Constants with an empty message are skipped by fromResponse and never matched there.
     */
    AUTHENTICATION_FAILURE("", 0),
    PASSWORD_ERROR("Bad Password", 0),
    /**
     * parseHttpError returns this for any unmatched HTTP/1.0 status line, with its code set to the
     * parsed status.
     */
    UNKNOW_SERVER_ERROR("HTTP/1.0 00000", 0),
    /*云端的时间戳检测错误*/
    TIME_CHECK_FAILED("Timestamp check failed", 40080),
    ;
    @NonNull
    private String message;

    private int code;

    ResultCallback(@NonNull String message, int code) {
        this.message = message;
        this.code = code;
    }

    @NonNull
    public static ResultCallback fromResponse(@NonNull StringBuffer responseBuffer) {
        // Constants are tried in declaration order, and the first match wins.
        String response = responseBuffer.toString().toUpperCase();
        for (ResultCallback callback : ResultCallback.values()) {
            if (callback == UNKNOW)
                continue;

            String msg = callback.getMessage().toUpperCase();
            if (TextUtils.isEmpty(msg))
                continue;

            int index = response.indexOf(msg);
            if (index < 0)
                continue;

            return callback;
        }

        return parseHttpError(responseBuffer);

    }


    private static ResultCallback parseHttpError(@NonNull StringBuffer responseBuffer) {
        final String HTTP = "HTTP/1.0 ";
        try {
            String msg = responseBuffer.toString();
            // The fallback applies only when the reply starts exactly with "HTTP/1.0 ".
            if (!msg.startsWith(HTTP))
                return UNKNOW;

            // For example "HTTP/1.0 503 Service Unavailable" splits into "HTTP/1.0", "503", … and
            // yields code 503; a non-numeric second token throws, is logged, and gives UNKNOW.
            String[] httpCodes = msg.split(" ");
            if (httpCodes.length < 2)
                return UNKNOW;

            // The code is written onto the one shared constant, so each later parse replaces it.
            UNKNOW_SERVER_ERROR.code = Integer.parseInt(httpCodes[1]);
            return UNKNOW_SERVER_ERROR;

        } catch (Exception e) {
            LogWrapper.printException(e);
        }

        return UNKNOW;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

}
