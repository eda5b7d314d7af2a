/*
 * Result message combining a name, an integer code and an Android Bundle of extras. All three are
 * stored exactly as given, with no defaults, so any of them may be null.
 */
package com.cyroto.gnssserver.bus;

import android.os.Bundle;

public class NamedResult {

	private String name;
	private int code;
	private Bundle extras;

	public NamedResult(String name, int code, Bundle extras) {
		super();
		this.name = name;
		this.code = code;
		this.extras = extras;
	}

	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public Bundle getExtras() {
		return extras;
	}
}
