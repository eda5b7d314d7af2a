/*
 * Stand-in for the correction-service SDK's EntityPoint DTO of the location services; only parsed from JSON by ApiCommonUtils (no field of it is read).
 */
package com.qx.wz.pop.rpc.dto;

public class EntityPoint {
}
