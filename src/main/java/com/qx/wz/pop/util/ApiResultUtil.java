/*
 * Validates a server Result by translating its numeric return code into a ServerErrorCode and
 * throwing a WzException that keeps the server's message text. The Result overload rejects a null
 * result with RESULT_IS_NULL and otherwise delegates to the code overload. Only code 0 returns
 * normally.
 */
package com.qx.wz.pop.util;

import com.qx.wz.exception.WzException;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.result.Result;

public class ApiResultUtil {

    /**
     * @category 根据http的返回，校验Api结果
     * @param result http的返回
     */
    public static void checkApiResult(Result result) {

        if (null != result) {
            checkApiResult(result.getCode(), result.getMessage());
        } else {
            throw new WzException(ServerErrorCode.RESULT_IS_NULL.getCode(),
                    "The result gets from server is null.");
        }

    }

    /**
     * @category 根据返回码，校验Api结果
     * @param message 返回的信息串
     */
    public static void checkApiResult(int code, String message) {
        // Unlisted codes fall to UNKNOWN_ERROR, so a new server code needs its own case to be
        // mapped specifically; for example 4001 becomes MISSING_PARAM while 4002 becomes
        // UNKNOWN_ERROR.
        switch (code) {
            case 1009:
                throw new WzException(ServerErrorCode.POP_USER_ID_NOT_MACTH_APP_ID.getCode(),
                        message);
            case 1016:
                throw new WzException(ServerErrorCode.MAX_NTRIP_USER_NUM_ERROR.getCode(), message);
            case 1030:
                throw new WzException(ServerErrorCode.LOG_INFO_ALREADY_EXIST.getCode(), message);
            case 1031:
                throw new WzException(ServerErrorCode.LOG_INFO_SAVE_ERROR.getCode(), message);
            case 1032:
                throw new WzException(ServerErrorCode.LOG_INFO_TYPE_NOT_EXIST.getCode(), message);
            case 2001:
                throw new WzException(ServerErrorCode.TRACK_ID_NOT_EXIST.getCode(), message);
            // Three distinct server codes collapse into one INTERNAL_ERROR, so callers cannot tell
            // them apart after this point.
            case -1:
            case -500:
            case 5001:
                throw new WzException(ServerErrorCode.INTERNAL_ERROR.getCode(), message);
            case 4001:
                throw new WzException(ServerErrorCode.MISSING_PARAM.getCode(), message);
            case 0:
                //正确
                break;
            default:
                throw new WzException(ServerErrorCode.UNKNOWN_ERROR.getCode(), message);
        }
    }

}
