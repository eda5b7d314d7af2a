/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_WIFI_PASSWORD_TYPE, with
 * the constants that the project's converters and receiver code name, in the order of the
 * converters' tables.
 */
package com.chc.gnss.sdk;

public enum CHC_WIFI_PASSWORD_TYPE {
    CHC_WIFI_PASSWORD_TYPE_WPA,
    CHC_WIFI_PASSWORD_TYPE_WPA2,
    CHC_WIFI_PASSWORD_TYPE_NONE
}
