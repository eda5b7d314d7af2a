/*
 * Login state of the handheld's correction client: not logged in, logging in, logged in, logged
 * out, or dropped by an error. PdaDiffStatus parcels it as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.diff;

public enum EnumPdaDiffStatus {

    /**
     * 未登录
     */
    UN_LOGIN,

    /**
     * 登录中
     */
    LOGINING,

    /**
     * 登录成功
     */
    LOGIN_SUCCESED,

    /**
     * 已断开
     */
    DIS_LOGIN,

    /**
     * 异常断开
     */
    EXCEPTION_DIS_LOGIN
}
