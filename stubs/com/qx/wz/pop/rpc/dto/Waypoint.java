/*
 * Stand-in for the correction-service SDK's waypoint DTO: one saved location of a track, stored as JSON until it is uploaded.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Waypoint {
    private String appKey;
    private String deviceId;
    private long tid;
    private long time;
    private double latitude;
    private double longitude;
    private Map<String, String> extras;
}
