/*
 * Builds lookup tables that turn a constant of the receiver, station, work-way, datalink,
 * switch-status or adaptive-error enums into a small positive number. Each table is an int array
 * with one slot per enum constant, indexed by ordinal(), and filled once by the static block after
 * it when the class is initialized. A caller reads table[constant.ordinal()] and gets the number
 * written for that constant, or 0 for a constant the block does not list. Tables are filled in the
 * order they appear, and none depends on another, so reordering the blocks changes nothing.
 */
package com.cyroto.gnssserver.convert;

import com.chc.gnss.sdk.CHC_ADAPTIVE_WORK_MODE_ERROR_NUM;
import com.chc.gnss.sdk.CHC_RECEIVER_MODE;
import com.chc.gnss.sdk.CHC_STATION_MODE;
import com.chc.gnss.sdk.CHC_SWITCH_OPERATING_MODE_STATUS;
import com.chc.gnss.sdk.CHC_WORK_MODE_HARDWARE_DATALINK;
import com.chc.gnss.sdk.CHC_WORK_MODE_SOFTWARE_DATALINK;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkModeHardwareDatalink;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkModeSoftwareDatalink;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;

/**
 * Holds only static tables and no methods, so its state is fixed once class initialization
 * finishes, and the class is visible only inside its package.
 */
class ModeSwitchMap {

    /**
     * Sized from values().length so every ordinal of EnumReceiverMode is a valid index; slots not
     * set below keep Java's default int value of 0.
     */
    static final int[] enumReceiverModeMap = new int[EnumReceiverMode.values().length];

    static {
        // Whatever ordinal RECEIVER_MODE_NORMAL has, that slot holds 1, and the SAVE_POWER slot
        // holds 2. The numbers follow the listing order here, not the enum's declaration order.
        enumReceiverModeMap[EnumReceiverMode.RECEIVER_MODE_NORMAL.ordinal()] = 1;
        enumReceiverModeMap[EnumReceiverMode.RECEIVER_MODE_SAVE_POWER.ordinal()] = 2;
    }

    /**
     * Mirrors the table above for the SDK's receiver-mode enum, with its own length taken from
     * that enum's values().
     */
    static final int[] chcReceiverModeMap = new int[CHC_RECEIVER_MODE.values().length];

    static {
        // NORMAL and SAVE_POWER get 1 and 2, the same numbers their EnumReceiverMode counterparts
        // get, so a lookup in either table gives matching results for same-named modes.
        chcReceiverModeMap[CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_NORMAL.ordinal()] = 1;
        chcReceiverModeMap[CHC_RECEIVER_MODE.CHC_RECEIVER_MODE_SAVE_POWER.ordinal()] = 2;
    }

    /**
     * One slot per CHC_STATION_MODE constant; only the three listed below become non-zero.
     */
    static final int[] chcStationModeMap = new int[CHC_STATION_MODE.values().length];

    static {
        // Rover, automatic base and manual base are numbered 1, 2 and 3, the same numbers the
        // EnumWorkWay table gives AUTO_ROVER, AUTO_BASE and MANUAL.
        chcStationModeMap[CHC_STATION_MODE.CHC_STATION_MODE_ROVER.ordinal()] = 1;
        chcStationModeMap[CHC_STATION_MODE.CHC_STATION_MODE_AUTO_BASE.ordinal()] = 2;
        chcStationModeMap[CHC_STATION_MODE.CHC_STATION_MODE_MANUAL_BASE.ordinal()] = 3;
    }

    /**
     * One slot per EnumWorkWay constant; any constant other than the three set below looks up as
     * 0.
     */
    static final int[] enumWorkWayMap = new int[EnumWorkWay.values().length];

    static {
        // For example, the slot at MANUAL.ordinal() ends up holding 3, and any other EnumWorkWay
        // constant added later would read 0 until a line is added here.
        enumWorkWayMap[EnumWorkWay.AUTO_ROVER.ordinal()] = 1;
        enumWorkWayMap[EnumWorkWay.AUTO_BASE.ordinal()] = 2;
        enumWorkWayMap[EnumWorkWay.MANUAL.ordinal()] = 3;
    }

    /**
     * One slot per EnumWorkModeHardwareDatalink constant, filled with numbers 1 to 8 below.
     */
    static final int[] enumWorkModeHardwareDatalinkMap = new int[EnumWorkModeHardwareDatalink.values().length];

    static {
        // Eight datalink kinds are numbered 1 to 8 in listing order; the CHC hardware table below
        // uses the identical name-to-number pairing.
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_INLAYRADIOMODE.ordinal()] = 1;
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_3GNETMODE.ordinal()] = 2;
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_GSMMODE.ordinal()] = 3;
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_OUTLAYRADIOMODE.ordinal()] = 4;
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_PDAMODE.ordinal()] = 5;
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_WIFIMODE.ordinal()] = 6;
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_ETHERNETMODE.ordinal()] = 7;
        // STARNETWORKMODE is the last listed and gets 8; a constant not named in this block keeps
        // 0.
        enumWorkModeHardwareDatalinkMap[EnumWorkModeHardwareDatalink.HARDWARE_DATALINK_STARNETWORKMODE.ordinal()] = 8;
    }

    /**
     * Same shape as the table above but sized and indexed by the SDK's hardware-datalink enum.
     */
    static final int[] chcWorkModeHardwareDatalinkMap = new int[CHC_WORK_MODE_HARDWARE_DATALINK.values().length];

    static {
        // Numbers match the EnumWorkModeHardwareDatalink table constant for constant, for example
        // INLAYRADIOMODE is 1 and WIFIMODE is 6 in both.
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_INLAYRADIOMODE.ordinal()] = 1;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_3GNETMODE.ordinal()] = 2;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_GSMMODE.ordinal()] = 3;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_OUTLAYRADIOMODE.ordinal()] = 4;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_PDAMODE.ordinal()] = 5;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_WIFIMODE.ordinal()] = 6;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_ETHERNETMODE.ordinal()] = 7;
        chcWorkModeHardwareDatalinkMap[CHC_WORK_MODE_HARDWARE_DATALINK.HARDWARE_DATALINK_STARNETWORKMODE.ordinal()] = 8;
    }

    /**
     * One slot per EnumWorkModeSoftwareDatalink constant, numbered 1 to 4 below.
     */
    static final int[] enumWorkModeSoftwareDatalinkMap = new int[EnumWorkModeSoftwareDatalink.values().length];

    static {
        // NTRIP, APIS, TCP and GENERAL become 1, 2, 3 and 4, the same pairing used by the CHC
        // software-datalink table.
        enumWorkModeSoftwareDatalinkMap[EnumWorkModeSoftwareDatalink.SOFTWARE_DATALINK_NETWORK_NTRIP.ordinal()] = 1;
        enumWorkModeSoftwareDatalinkMap[EnumWorkModeSoftwareDatalink.SOFTWARE_DATALINK_NETWORK_APIS.ordinal()] = 2;
        enumWorkModeSoftwareDatalinkMap[EnumWorkModeSoftwareDatalink.SOFTWARE_DATALINK_NETWORK_TCP.ordinal()] = 3;
        enumWorkModeSoftwareDatalinkMap[EnumWorkModeSoftwareDatalink.SOFTWARE_DATALINK_GENERAL.ordinal()] = 4;
    }

    /**
     * Indexed by the SDK's software-datalink enum, so its length follows that enum even if it has
     * more constants than the four listed.
     */
    static final int[] chcWorkModeSoftwareDatalinkMap = new int[CHC_WORK_MODE_SOFTWARE_DATALINK.values().length];

    static {
        chcWorkModeSoftwareDatalinkMap[CHC_WORK_MODE_SOFTWARE_DATALINK.SOFTWARE_DATALINK_NETWORK_NTRIP.ordinal()] = 1;
        chcWorkModeSoftwareDatalinkMap[CHC_WORK_MODE_SOFTWARE_DATALINK.SOFTWARE_DATALINK_NETWORK_APIS.ordinal()] = 2;
        chcWorkModeSoftwareDatalinkMap[CHC_WORK_MODE_SOFTWARE_DATALINK.SOFTWARE_DATALINK_NETWORK_TCP.ordinal()] = 3;
        chcWorkModeSoftwareDatalinkMap[CHC_WORK_MODE_SOFTWARE_DATALINK.SOFTWARE_DATALINK_GENERAL.ordinal()] = 4;
    }

    /**
     * One slot per CHC_SWITCH_OPERATING_MODE_STATUS constant; there is no matching table for an
     * enum of this project's own.
     */
    static final int[] chcSwitchOperatingModeStatusMap = new int[CHC_SWITCH_OPERATING_MODE_STATUS.values().length];
    static {
        // START, DOING, SUCCESS, FAILURE and END are numbered 1 to 5 in that order.
        chcSwitchOperatingModeStatusMap[CHC_SWITCH_OPERATING_MODE_STATUS.SWITCH_OPERATING_MODE_STATUS_START.ordinal()] = 1;
        chcSwitchOperatingModeStatusMap[CHC_SWITCH_OPERATING_MODE_STATUS.SWITCH_OPERATING_MODE_STATUS_DOING.ordinal()] = 2;
        chcSwitchOperatingModeStatusMap[CHC_SWITCH_OPERATING_MODE_STATUS.SWITCH_OPERATING_MODE_STATUS_SUCCESS.ordinal()] = 3;
        chcSwitchOperatingModeStatusMap[CHC_SWITCH_OPERATING_MODE_STATUS.SWITCH_OPERATING_MODE_STATUS_FAILURE.ordinal()] = 4;
        chcSwitchOperatingModeStatusMap[CHC_SWITCH_OPERATING_MODE_STATUS.SWITCH_OPERATING_MODE_STATUS_END.ordinal()] = 5;

    }

    /**
     * Largest table: one slot per CHC_ADAPTIVE_WORK_MODE_ERROR_NUM constant, with forty-four
     * constants given numbers 1 to 44 below.
     */
    static final int[] chcAdaptiveWorkModeErrorNumMap = new int[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.values().length];
    static {
        // Numbers are assigned strictly by listing position, so STATUS_NONE is 1 and
        // STATUS_UNKNOWN is 2; inserting a line in the middle would shift the number of every line
        // after it.
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_NONE.ordinal()] = 1;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_UNKNOWN.ordinal()] = 2;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_RADIO_ERROR.ordinal()] = 3;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_EXTERNAL_ERROR.ordinal()] = 4;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_UNKNOWN.ordinal()] = 5;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NO_SIM_CARD.ordinal()] = 6;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_LOW_SIGNAL.ordinal()] = 7;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_DIAL_FAILED.ordinal()] = 8;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_REG_FAILED.ordinal()] = 9;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NO_GSM.ordinal()] = 10;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_3G_NOT_SUPPORT_GSM.ordinal()] = 11;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_WIFI_ERROR.ordinal()] = 12;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_UNKNOWN.ordinal()] = 13;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SOURCE_LIST_ERROR.ordinal()] = 14;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_LOG_INFO_ERROR.ordinal()] = 15;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_GGA.ordinal()] = 16;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_ACCESS_DENIED.ordinal()] = 17;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_INTERNET.ordinal()] = 18;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_NO_ERROR_PORT_OR_ADDR.ordinal()] = 19;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CORS_SERVER_ERROR.ordinal()] = 20;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_EXPIER.ordinal()] = 21;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_UNREG.ordinal()] = 22;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_UNKNOWN.ordinal()] = 23;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_NO_INTERNET.ordinal()] = 24;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_SERVER_ERROR.ordinal()] = 25;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_ACCESS_DENIED.ordinal()] = 26;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_APIS_NO_DIFF.ordinal()] = 27;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_WAITING_FOR_DIFF.ordinal()] = 28;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_ERROR.ordinal()] = 29;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_NO_SNKEY.ordinal()] = 30;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_FREQUENT_REQUEST.ordinal()] = 31;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_NOT_SUPPORT.ordinal()] = 32;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_EXCEPTION.ordinal()] = 33;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_NO_SNKEY.ordinal()] = 34;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_TIMEOUT.ordinal()] = 35;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_CHECK_ERR.ordinal()] = 36;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_PARAM_ERR.ordinal()] = 37;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_BASE_NOT_ONLINE.ordinal()] = 38;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_NO_GPRS.ordinal()] = 39;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR.ordinal()] = 40;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_ROVER_ERROR.ordinal()] = 41;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_TIME_ERROR.ordinal()] = 42;
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_MAX_USER.ordinal()] = 43;
        // Last entry is 44; any error constant in the SDK enum that is not listed in this block
        // reads 0.
        chcAdaptiveWorkModeErrorNumMap[CHC_ADAPTIVE_WORK_MODE_ERROR_NUM.CHC_ADAPTIVE_WORK_MODE_STATUS_SWAS_DATASOURCE_ERROR.ordinal()] = 44;
    }
}
