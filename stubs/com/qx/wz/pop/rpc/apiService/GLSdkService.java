/*
 * Stand-in for the correction-service SDK's location-service gateway interface; no call of it is
 * used.
 */
package com.qx.wz.pop.rpc.apiService;

public interface GLSdkService {
}
