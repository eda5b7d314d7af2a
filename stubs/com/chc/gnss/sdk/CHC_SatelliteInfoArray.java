/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk).
 */
package com.chc.gnss.sdk;

public class CHC_SatelliteInfoArray {
}
