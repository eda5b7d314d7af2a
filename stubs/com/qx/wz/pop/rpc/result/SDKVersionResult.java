/*
 * Stand-in for the correction-service SDK's server-config result: a return code and the
 * configuration as JSON text.
 */
package com.qx.wz.pop.rpc.result;

import lombok.Data;

@Data
public class SDKVersionResult {
    private int code;
    private String message;
    private String serverConfig;
}
