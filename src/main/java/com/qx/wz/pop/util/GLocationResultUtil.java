/*
 * Rejects a null Result with RESULT_IS_NULL and otherwise requires code 0, throwing any other code
 * unchanged in a WzException with the server's message, so callers see the server's own numbers,
 * e.g. -500 stays -500.
 */
package com.qx.wz.pop.util;

import com.qx.wz.exception.WzException;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.result.Result;

public class GLocationResultUtil {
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
