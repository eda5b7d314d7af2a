/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk):
 * CHC_WORK_MODE_HARDWARE_DATALINK, with the constants that the project's converters and receiver
 * code name, in the order of the converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_WORK_MODE_HARDWARE_DATALINK {
    HARDWARE_DATALINK_INLAYRADIOMODE,
    HARDWARE_DATALINK_3GNETMODE,
    HARDWARE_DATALINK_GSMMODE,
    HARDWARE_DATALINK_OUTLAYRADIOMODE,
    HARDWARE_DATALINK_PDAMODE,
    HARDWARE_DATALINK_WIFIMODE,
    HARDWARE_DATALINK_ETHERNETMODE,
    HARDWARE_DATALINK_STARNETWORKMODE
}
