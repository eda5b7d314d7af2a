/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_COM_BAUDRATE, with the
 * constants that the project's converters and receiver code name, in the order of the converters'
 * tables.
 */
package com.chc.gnss.sdk;

public enum CHC_COM_BAUDRATE {
    CHC_COM_BAUDRATE_2400,
    CHC_COM_BAUDRATE_4800,
    CHC_COM_BAUDRATE_9600,
    CHC_COM_BAUDRATE_14400,
    CHC_COM_BAUDRATE_19200,
    CHC_COM_BAUDRATE_38400,
    CHC_COM_BAUDRATE_56000,
    CHC_COM_BAUDRATE_57600,
    CHC_COM_BAUDRATE_115200,
    CHC_COM_BAUDRATE_128000,
    CHC_COM_BAUDRATE_256000,
    CHC_COM_BAUDRATE_512000
}
