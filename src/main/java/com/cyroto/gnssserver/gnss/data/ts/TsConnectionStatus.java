/*
 * Connection state of the total station; TsConnectionStatusParcel parcels it as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.ts;

public enum TsConnectionStatus {

    DISCONNECT,

    CONNECTING,

    CONNECT_SUCCESED,

    CONNECT_LOSE,

    CONNECT_FAILE
}
