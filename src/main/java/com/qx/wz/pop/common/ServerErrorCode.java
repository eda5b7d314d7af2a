package com.qx.wz.pop.common;

/**
 * Description:
 *      Server error code enumerate type.
 */
public enum ServerErrorCode {
    /** Log info type does not exist. */
    LOG_INFO_TYPE_NOT_EXIST(100),
    /** The log info record is existed already. */
    LOG_INFO_ALREADY_EXIST(101),
    /** Save log info error to server DB. */
    LOG_INFO_SAVE_ERROR(102),
    /** Maximum number of Ntrip users reached. */
    MAX_NTRIP_USER_NUM_ERROR(120),
    /** POP user id is not macth app id. */
    POP_USER_ID_NOT_MACTH_APP_ID(121),
    /** Track id is not existed. */
    TRACK_ID_NOT_EXIST(140),
    /** Fail to get server config. */
    FAIL_TO_GET_SERVER_CONFIG_ERROR(150),
    /** One client has already created entity before. */
    CLIENT_CREATE_DUPLICATE_ENTITY(160),
    /** One client has already created configuration before. */
    CLIENT_CREATE_DUPLICATE_CONFIG(161),
    /** Entity has not found in DB. */
    CLIENT_NOT_EXISTED_ENTITY(162),

    /**
     * The codes below are not listed in ascending order, so their declaration order does not
     * follow their numbers.
     */
    SERVER_DB_ERROR(600),
    RESULT_IS_NULL(300),
    DATA_NOT_EXISTS(301),
    DUPLICATE_ENTRY(302),
    MISSING_PARAM(400),
    INVALID_PARAM(401),
    NO_PERMISSION(403),
    INTERNAL_ERROR(500),
    UNKNOWN_ERROR(501),
    SERVER_ERROR(502);

    private int code;

    ServerErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * This is a linear search over all values. An unknown code returns null rather than throwing,
     * so callers must check for null.
     */
    public static ServerErrorCode getServerErrorCode(int code) {
        for (ServerErrorCode serverErrorCode : ServerErrorCode.values()) {
            // If two constants ever shared a code, the one declared first would win.
            if (code == serverErrorCode.getCode()) {
                return serverErrorCode;
            }
        }
        return null;
    }
}
