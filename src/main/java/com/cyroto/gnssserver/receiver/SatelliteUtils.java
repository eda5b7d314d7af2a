/*
 * Static helpers that map raw satellite numbers to a constellation and a per-system ID, and count
 * locked satellites.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.data.SatelliteConstellation;

import java.util.ArrayList;

public class SatelliteUtils {

    public static SatelliteConstellation toConstellation(int originId) {
        SatelliteConstellation constellation = null;
        // 33–64 map to SBAS and 200–235 to SATELLITE_CONSTELLAION_CAMPUSE; any other number
        // returns null.
        if (originId > 32 && originId < 65) {
            constellation = SatelliteConstellation.SATELLITE_CONSTELLAION_SBAS;
        }
        else if (originId > 199 && originId < 236) {
            constellation = SatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE;
        }
        return constellation;
    }

    public static byte toSatelliteId(int originId) {
        byte id = 0;
        // Example: 203 becomes 3; numbers outside 200–235 are only narrowed, so 150 becomes -106.
        if (originId > 199 && originId < 236) {
            id = (byte)(originId - 200);
        }
        else {
            id =(byte) originId;
        }
        return id;
    }

    // 计算进入定位的卫星数量--用锁定状态判断
    public static int countLockedSatellites(ArrayList<SatelliteInfo> satList) {
        // Starts from the list size and subtracts each entry whose locked is 0; an empty list
        // gives 0.
        int totalNum = satList.size();
        for (int i = 0; i < satList.size(); i++) {
            SatelliteInfo sat = satList.get(i);
            if (sat.locked == 0) {
                totalNum--;
            }
        }
        return totalNum;
    }
}
