/*
 * Stand-in for the correction-service SDK's object pool: keeps released objects for reuse
 * (at most 16).
 */
package com.cyrenex.android.common.util;

import java.util.ArrayDeque;

public class ObjectPool<T> {
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public synchronized T acquire() {
        return free.poll();
    }

    public synchronized void release(T object) {
        if (object != null && free.size() < 16) {
            free.push(object);
        }
    }
}
