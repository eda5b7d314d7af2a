/*
 * Status and error codes reported by the RTCM correction SDK, each pairing a numeric code with a
 * readable message. The values fall into three ranges: 10001–10003 for switching between RTK, RTD
 * and hosts, 1000–1033 for NTRIP connection, credential and SDK states, and 2001–2012 for account
 * lookups against the open API. getWzRtcmCode turns a raw number back into a constant.
 */
package com.qx.wz.sdk.rtcm;

public enum WzRtcmCode {
    QXWZ_STATUS_CHANGE_RTK_TO_RTD(10001, "Change Rtk To Rtd"),
    QXWZ_STATUS_CHANGE_HOST_FAILURE(10002, "Change Host Failure"),
    QXWZ_STATUS_ALREADY_USE_RTD(10003, "Already Use Rtd"),

    /**
     * The codes are not contiguous: 1008–1010, 1027–1029 and 2009 have no constant, so looking
     * them up returns null.
     */
    QXWZ_STATUS_NTRIP_CONNECTED(1000, "Ntrip Connected"),

    QXWZ_STATUS_NTRIP_DISCONNECTED(1001, "Ntrip Disconnected"),

    QXWZ_STATUS_APPKEY_IDENTIFY_FAILURE(1002, "Appkey Identify Failure"),

    QXWZ_STATUS_APPKEY_IDENTIFY_SUCCESS(1003, "Appkey Identify Success"),

    QXWZ_STATUS_NETWORK_UNAVAILABLE(1004, "Network Unavailable"),

    QXWZ_STATUS_NTRIP_USER_MAX(1005, "Ntrip User Max"),

    QXWZ_STATUS_NTRIP_USER_NOT_EXIST(1006, "Ntrip User Not Exist"),

    QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS(1007, "Ntrip User Identify Success"),

    QXWZ_STATUS_ILLEGAL_GGA(1011, "Illegal GGA"),

    QXWZ_STATUS_GGA_SEND_TIMEOUT(1012, "GGA Send Timeout"),

    QXWZ_STATUS_NTRIP_CONNECTING(1013, "Ntrip Connecting"),

    QXWZ_STATUS_NTRIP_RECEIVING_DATA(1014, "Ntrip Receiving Data"),

    QXWZ_STATUS_ILLEGAL_APP_KEY(1015, "Illegal App Key"),

    /**
     * These numbers are separate from server return codes: 1016 here means an illegal app secret,
     * whereas ApiResultUtil maps server code 1016 to MAX_NTRIP_USER_NUM_ERROR.
     */
    QXWZ_STATUS_ILLEGAL_APP_SECRET(1016, "Illegal APP SECRET"),

    QXWZ_STATUS_ILLEGAL_DEVICE_TYPE(1017, "Illegal Device type"),

    QXWZ_STATUS_ILLEGAL_DEVICE_ID(1018, "Illegal Device id"),

    QXWZ_STATUS_ACQUIRE_NTRIP_USER_FAILURE(1019, "Acquire Ntrip User Failure"),

    QXWZ_STATUS_SDK_INTERNAL_ERROR(1020, "SDK Internal Error"),

    QXWZ_STATUS_NTRIP_RTCM_SUCCESS(1021, "Ntrip Rtcm Success"),

    QXWZ_STATUS_NTRIP_UNAUTHORIZED(1022, "Ntrip Unauthorized"),

    QXWZ_STATUS_NULL_APP_KEY(1023, "Null AppKey"),
    QXWZ_STATUS_NULL_APP_SECRET(1024, "Null AppSecret"),
    QXWZ_STATUS_NULL_DEVICE_TYPE(1025, "Null DeviceType"),
    QXWZ_STATUS_NULL_DEVICE_ID(1026, "Null DeviceId"),
    QXWZ_STATUS_RTCM_ALREADY_CLOSE(1030, "Rtcm Manager Already Close"),
    QXWZ_STATUS_ILLEGAL_RTCM_LISTENER(1031, "Null Rtcm Listener "),
    QXWZ_STATUS_RTCM_INITIAL_FAILURE(1032, "Rtcm Initial Failure"),
    QXWZ_STATUS_SO_LOADED_FAILURE(1033, "libqxsignature.so Loaded Failure"),

    QXWZ_STATUS_OPENAPI_PARAM_MISSING(2001, "Param Missing"),
    QXWZ_STATUS_OPENAPI_ACCOUNT_NOT_EXIST(2002, "Account Not Exist"),
    QXWZ_STATUS_OPENAPI_DUPLICATE_ACCOUNT(2003, "Duplicate Account"),
    QXWZ_STATUS_OPENAPI_INCORRECT_PASSWORD(2004, "Incorrect Password"),
    QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT(2005, " The account is not activated, please goto www.provider.example to enable your subscription"),
    QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT(2006, "There is no avaiable account, please goto www.provider.example  to bind you deviceID"),
    QXWZ_STATUS_OPENAPI_NO_RELATED_POPUSER(2007, "No Related Popuser"),
    QXWZ_STATUS_OPENAPI_SYSTEM_ERROR(2008, "System Error"),
    QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE(2010, "Account Expire"),
    QXWZ_STATUS_OPENAPI_ACCOUNT_WILL_EXPIRE(2011, "Account Will Expire"),
    QXWZ_STATUS_OPENAPI_BINDMODEMISMATCH_EXPIRE(2012, "The current account does not automatically binding");

    /**
     * Both fields are set once by the constructor and never changed, so each constant's code and
     * message are fixed.
     */
    private int code;
    private String message;

    WzRtcmCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * get code
     *
     * @return code
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * get message
     *
     * @return message
     */
    public final String getMessage() {
        return this.message;
    }


    /**
     * @category convert code to WzRtcmCode
     */
    public static WzRtcmCode getWzRtcmCode(int code) {
        // Linear scan over values(), which builds a fresh array on each call; since no two
        // constants share a code, the first match is the only one, and an unknown code such as
        // 1009 returns null, so callers must null-check.
        for (WzRtcmCode item: WzRtcmCode.values()) {
            if (code == item.getCode()) {
                return item;
            }
        }
        return null;
    }
}
