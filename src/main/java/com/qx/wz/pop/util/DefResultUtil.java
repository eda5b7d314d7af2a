/*
 * Rejects a null Result with RESULT_IS_NULL like ApiResultUtil, but throws any non-zero code
 * unchanged in a WzException instead of mapping it, so server code 2001 surfaces as 2001 with the
 * server's message.
 */
package com.qx.wz.pop.util;

import com.qx.wz.exception.WzException;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.result.Result;

public class DefResultUtil {
    
    /**
     * 根据http的返回，校验Api结果
     * @param result http的返回
     */
    public static void checkApiResult(Result result) {
        if (null != result) {
            checkApiResult(result.getCode(), result.getMessage());
        } else {
            throw new WzException(ServerErrorCode.RESULT_IS_NULL.getCode(), "The result gets from server is null.");
        }
    }

    /**
     * 根据返回码，校验Api结果
     * @param message 返回的信息串
     */
    public static void checkApiResult(int code, String message) {
    	if (0 != code) {
    		throw new WzException(code, message);
    	}
    }
}
