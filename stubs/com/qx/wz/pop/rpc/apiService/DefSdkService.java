/*
 * Stand-in for the correction-service SDK's default gateway interface; no call of it is used.
 */
package com.qx.wz.pop.rpc.apiService;

public interface DefSdkService {
}
