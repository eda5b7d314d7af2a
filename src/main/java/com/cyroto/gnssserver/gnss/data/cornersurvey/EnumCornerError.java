package com.cyroto.gnssserver.gnss.data.cornersurvey;

/**
 * Why a corner survey gave no point.
 */
public enum EnumCornerError {
    APP_NO_RIGISTER,
    PARAMS_INIT_EXCEPTION
}
