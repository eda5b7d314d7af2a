/*
 * Stand-in for the correction-service SDK's algorithm config DTO, parsed from the gateway's config JSON (no field of it is read).
 */
package com.qx.wz.pop.rpc.dto;

public class AlgServerConfig extends BaseServerConfig {
}
