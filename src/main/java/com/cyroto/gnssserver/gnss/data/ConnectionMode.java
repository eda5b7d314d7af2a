/*
 * How a peripheral (range finder, echo sounder, pipeline detector, total station, radio) is
 * reached: over Bluetooth, over WiFi, or from the built-in demo source. The options parcel it as
 * its ordinal.
 */
package com.cyroto.gnssserver.gnss.data;

public enum ConnectionMode {

    BLUETOOTH,

    WIFI,

    DEMO
}
