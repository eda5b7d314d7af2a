/*
 * Carries an enabled flag and, optionally, a ResultCallback. After the one-argument constructor
 * getTarget returns null, so receivers must check it before invoking the callback.
 */
package com.cyroto.gnssserver.bus;

import com.cyroto.gnssserver.diff.error.ResultCallback;

public class EnabledTarget {
	private boolean enabled;
	private ResultCallback target;

	public EnabledTarget(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	public EnabledTarget(boolean enabled, ResultCallback target) {
		super();
		this.enabled = enabled;
		this.target = target;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public ResultCallback getTarget() {
		return target;
	}
}
