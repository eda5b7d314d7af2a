/*
 * Something that can be switched on and off, used here for per-listener filters.
 */
package com.cyroto.gnssserver.listener;

public interface Activatable {
    void enable();

    void disable();
}
