/*
 * Stand-in for the correction-service SDK's cloud log DTO, stored as JSON in the local database until it is uploaded.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CloudLog {
    private String appKey;
    private String deviceId;
    private long tid;
    private long time;
    private String level;
    private int count;
    private String message;
    private String extras;
}
