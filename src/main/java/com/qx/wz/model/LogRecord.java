/*
 * Pairs a stored row's id with its JSON text; the uploaders parse getJson into CloudLog or
 * Waypoint objects.
 */
package com.qx.wz.model;

public final class LogRecord {
    private long id;
    private String json;

    public LogRecord() {
    }

    public LogRecord(long id, String json) {
        this.id = id;
        this.json = json;
    }

    public final long getId() {
        return this.id;
    }

    public final String getJson() {
        return this.json;
    }
}
