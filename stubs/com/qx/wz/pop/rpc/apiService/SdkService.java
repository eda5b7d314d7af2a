/*
 * Stand-in for the correction-service SDK's gateway interface for SDK calls; POPClient.getProxy
 * turns each call into a POST to the gateway named by POPClientPolicy.
 */
package com.qx.wz.pop.rpc.apiService;

import com.qx.wz.pop.rpc.dto.NtripAccount;
import com.qx.wz.pop.rpc.result.Result;
import com.qx.wz.pop.rpc.result.SDKVersionResult;

public interface SdkService {
    Result<NtripAccount> acquireDsk(String deviceId, String deviceType);

    SDKVersionResult getServerConfig(String sdkType, String appKey, String deviceId);
}
