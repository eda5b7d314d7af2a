package com.cyroto.gnssserver.bus;

/**
 * Event type that is asked whether something is available.
 */
public class AvailabilityCheck {
	public boolean isAvailable() {
		throw null;
	}
}
