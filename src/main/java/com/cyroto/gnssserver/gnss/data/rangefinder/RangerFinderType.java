/*
 * Supported laser range finder models.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

public enum RangerFinderType {

    LEICA_DISTO_D810,

    LEICA_DISTO_D510,

    SDNWAY,

    BOSCH_GLM_50C,

    BOSCH_GLM_120C
}
