/*
 * Stand-in for the correction-service SDK's gateway config base type: what ServerConfig and AlgServerConfig have in common (nothing is read from it).
 */
package com.qx.wz.pop.rpc.dto;

public class BaseServerConfig {
}
