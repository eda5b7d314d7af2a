/*
 * Connection state of the range finder; RangeFinderStatus parcels it as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

public enum RangeFinderConnectStatus {

    DISCONNECT,

    CONNECTING,

    CONNECT_SUCCESED,

    CONNECT_LOSE,

    CONNECT_FAILE
}
