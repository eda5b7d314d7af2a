/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_GNSS_IO_ID, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_GNSS_IO_ID {
    CHC_GNSS_IO_ID_CURRENT,
    CHC_GNSS_IO_ID_COM_1,
    CHC_GNSS_IO_ID_COM_2,
    CHC_GNSS_IO_ID_COM_3,
    CHC_GNSS_IO_ID_BT,
    CHC_GNSS_IO_ID_RADIO,
    CHC_GNSS_IO_ID_NETLINK_ROVER,
    CHC_GNSS_IO_ID_NETLINK_1,
    CHC_GNSS_IO_ID_NETLINK_2,
    CHC_GNSS_IO_ID_NETLINK_3,
    CHC_GNSS_IO_ID_NETLINK_4,
    CHC_GNSS_IO_ID_NETLINK_5,
    CHC_GNSS_IO_ID_NETLINK_6,
    CHC_GNSS_IO_ID_NETSERVER_1,
    CHC_GNSS_IO_ID_NETSERVER_2,
    CHC_GNSS_IO_ID_NETSERVER_3,
    CHC_GNSS_IO_ID_NETSERVER_4,
    CHC_GNSS_IO_ID_WIFI,
    CHC_GNSS_IO_ID_GSM
}
