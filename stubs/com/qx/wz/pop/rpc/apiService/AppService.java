/*
 * Stand-in for the correction-service SDK's gateway interface for app log records.
 */
package com.qx.wz.pop.rpc.apiService;

import com.qx.wz.pop.rpc.dto.SdkLogInfo;
import com.qx.wz.pop.rpc.result.Result;

public interface AppService {
    Result addAppLogInfo(SdkLogInfo logInfo);
}
