/*
 * Translates receiver-side codes into the values written to the mock location extras. A solve
 * status becomes a SolveType code, and a satellite constellation becomes either a Constellation
 * code or an offset added to satellite ids. All three methods are static and keep no state.
 * MockLocationProvider.putSolveExtras calls solveTypeCode once per fix and the two constellation
 * methods once per satellite.
 */
package com.cyroto.gnssserver.mocklocation;

import com.cyroto.gnssserver.data.SatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;

public class GnssCodeMapper {
    /**解算状态转换*/
    static int solveTypeCode(int code){
        int solveStatus;
        EnumSolveStatus receiverStatus = EnumSolveStatus.valueOf(code);
        switch (receiverStatus){
            case SOLVE_STATUS_NONE:
            case SOLVE_STATUS_BASE_WRONG:
            case SOLVE_STATUS_SEARCH_SAT:
                solveStatus = SolveType.UNKNOWN.getCode();
                break;
            case SOLVE_STATUS_COS:
            case SOLVE_STATUS_FLOAT:
            case SOLVE_STATUS_WIDE:
                solveStatus = SolveType.FLOAT.getCode();
                break;
            case SOLVE_STATUS_WAAS:
                solveStatus = SolveType.SBAS.getCode();
                break;
            case SOLVE_STATUS_DIFF:
            case SOLVE_STATUS_RTD:
                solveStatus = SolveType.RTD.getCode();
                break;
            case SOLVE_STATUS_FIX:
                solveStatus = SolveType.FIXED.getCode();
                break;
            // Timeout, out-of-area and server-error statuses all report EXCEPTION, the custom code
            // for receiver faults.
            case SOLVE_STATUS_STAR_TIMEOUT:
            case SOLVE_STATUS_STAR_OUTAREA:
            case SOLVE_STATUS_STAR_SERVER_ERR:
                solveStatus = SolveType.EXCEPTION.getCode();
                break;
            // Any status not named above is reported as AUTONOMOUS. No case here yields DGPS.
            default:
                solveStatus = SolveType.AUTONOMOUS.getCode();
                break;
        }
        return solveStatus;
    }
    /**卫星系统转换*/
    static int constellationCode(int code){
        int constellationCode;
        SatelliteConstellation constellation = SatelliteConstellation.fromOrdinal(code);
        switch (constellation){
            case SATELLITE_CONSTELLAION_CAMPUSE:
                constellationCode = Constellation.BeiDou.getCode();
                break;
            case SATELLITE_CONSTELLAION_GALILEO:
                constellationCode = Constellation.GALILEO.getCode();
                break;
            case SATELLITE_CONSTELLAION_GLONASS:
                constellationCode = Constellation.GLONASS.getCode();
                break;
            case SATELLITE_CONSTELLAION_GPS:
                constellationCode = Constellation.GPS.getCode();
                break;
            case SATELLITE_CONSTELLAION_SBAS:
                constellationCode = Constellation.SBAS.getCode();
                break;
            // Constellations not listed above fall back to the GPS code.
            default:
                constellationCode = Constellation.GPS.getCode();
        }
        return constellationCode;
    }
    /**卫星类型偏移量*/
    static int constellationTypeCode(int code){
        int offset;
        SatelliteConstellation constellation = SatelliteConstellation.fromOrdinal(code);
        // Offsets of 0, 32, 64, 96 and 128 are added to each satellite's PRN, separating the id
        // ranges of the systems in SATELLITES_ID. For example, a GLONASS satellite with PRN 5 is
        // sent as 69. GPS and any unlisted constellation get offset 0.
        switch (constellation){
            case SATELLITE_CONSTELLAION_CAMPUSE:
                offset = 128;
                break;
            case SATELLITE_CONSTELLAION_GALILEO:
                offset = 96;
                break;
            case SATELLITE_CONSTELLAION_GLONASS:
                offset = 64;
                break;
            case SATELLITE_CONSTELLAION_SBAS:
                offset = 32;
                break;
            default:
                offset = 0;
        }
        return offset;
    }
}
