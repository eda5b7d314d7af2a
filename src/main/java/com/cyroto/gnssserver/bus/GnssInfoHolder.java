/*
 * Wraps one GnssInfo so it travels as a single message object.
 */
package com.cyroto.gnssserver.bus;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

public class GnssInfoHolder {

	GnssInfo info;

	public GnssInfoHolder(GnssInfo info) {
		this.info = info;
	}

	public GnssInfo getInfo() {
		return info;
	}
}
