/*
 * Payload with no fields; only its class carries meaning to receivers.
 */
package com.cyroto.gnssserver.bus;

public class PlaceholderPayload {

}
