/*
 * Stand-in for the correction-service SDK's network traffic DTO: bytes of one category summed over a track.
 */
package com.qx.wz.pop.rpc.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class NetworkFlow {
    private String appKey;
    private String deviceId;
    private long trackId;
    private long time;
    private String category;
    private long flowSize;
    private String extras;
}
