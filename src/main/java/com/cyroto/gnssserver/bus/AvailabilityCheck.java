package com.cyroto.gnssserver.bus;

/**
 * Event type that tells whether the position source is available.
 */
public class AvailabilityCheck {
	private boolean available;

	public AvailabilityCheck(boolean available) {
		this.available = available;
	}

	public boolean isAvailable() {
		return available;
	}
}
