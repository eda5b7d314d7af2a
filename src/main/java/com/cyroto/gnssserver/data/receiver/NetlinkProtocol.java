/*
 * Lists four netlink protocol choices, each declared with a numeric value from 0 to 3.
 */
package com.cyroto.gnssserver.data.receiver;

public enum  NetlinkProtocol {
    NETLINK_JT808_PROTOCOL_NONE(0),
    NETLINK_JT808_PROTOCOL_QIANXUN(1),
    NETLINK_JT808_PROTOCOL_JT808(2),
    NETLINK_JT808_PROTOCOL_CUSTOM(3);

    // The value is not stored.
    NetlinkProtocol(int value) {
    }
}
