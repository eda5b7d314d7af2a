/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_NETLINK_JT808_PROTOCOL,
 * with the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_NETLINK_JT808_PROTOCOL {
    CHC_NETLINK_JT808_PROTOCOL_JT808,
    CHC_NETLINK_JT808_PROTOCOL_CUSTOM,
    CHC_NETLINK_JT808_PROTOCOL_QIANXUN,
    CHC_NETLINK_JT808_PROTOCOL_NONE
}
