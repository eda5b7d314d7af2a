/*
 * Stand-in for the correction-service SDK's gateway interface for track, log, waypoint and
 * traffic uploads.
 */
package com.qx.wz.pop.rpc.apiService;

import com.qx.wz.pop.rpc.dto.CloudLog;
import com.qx.wz.pop.rpc.dto.NetworkFlow;
import com.qx.wz.pop.rpc.dto.Track;
import com.qx.wz.pop.rpc.dto.Waypoint;
import com.qx.wz.pop.rpc.result.Result;

import java.util.List;

public interface ShadowService {
    Result uploadTrack(Track track);

    Result uploadCloudLogs(List<CloudLog> cloudLogs);

    Result uploadWaypoints(List<Waypoint> waypoints);

    Result uploadNetworkFlows(List<NetworkFlow> networkFlows);
}
