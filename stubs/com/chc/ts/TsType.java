/*
 * Stand-in for the total station SDK (com.chc.ts): the instrument models a TsModelFactory builds.
 * TS_SIMULATION is the demo instrument; TS_COMMON a real instrument on the link.
 */
package com.chc.ts;

public enum TsType {
    TS_SIMULATION,
    TS_COMMON
}
