/*
 * Message type constructed from a text argument and exposing no accessors, so receivers identify
 * it by class.
 */
package com.cyroto.gnssserver.bus;

public class TextPayload {
    public TextPayload(String txt) {
    }
}
