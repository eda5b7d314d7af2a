/*
 * The correction source of a login, in the order of data.DiffSourceType, which converts to it by
 * name. PdaDiffStatus parcels it as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.diff;

public enum EnumDiffSourceType {

    /**
     * CORS连接
     */
    DIFF_SOURCE_TYPE_CORS,

    /**
     * APIS基站
     */
    DIFF_SOURCE_TYPE_APIS,

    /**
     * TCP基站
     */
    DIFF_SOURCE_TYPE_TCP,

    /**
     * 千寻
     */
    DIFF_SOURCE_TYPE_QX,

    /**
     * cmcc
     */
    DIFF_SOURCE_TYPE_CMCC
}
