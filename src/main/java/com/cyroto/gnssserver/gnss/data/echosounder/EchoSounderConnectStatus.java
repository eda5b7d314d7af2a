/*
 * Connection state of the echo sounder; EchoSounderStatus parcels it as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

public enum EchoSounderConnectStatus {

    DISCONNECT,

    CONNECTING,

    CONNECT_SUCCEED,

    CONNECT_LOSE,

    CONNECT_FAIL
}
