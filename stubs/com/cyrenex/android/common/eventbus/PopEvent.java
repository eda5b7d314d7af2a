/*
 * Stand-in for the correction-service SDK's internal event: a type, a key and a value.
 */
package com.cyrenex.android.common.eventbus;

public class PopEvent {
    private final int type;
    private final String key;
    private final Object value;

    public PopEvent(int type, String key, Object value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
