/*
 * Six fixed constants with no fields or behaviour, compared by identity.
 */
package com.cyroto.gnssserver.connection;

public enum DeviceKind {
    RECEIVER,
    RANGE_FINDER,
    PIPELINE,
    ECHO_SOUNDER,
    OUT_RADIO,
    TS
}
