/*
 * Wraps a list of SatelliteInfo. The ArrayList reference is kept rather than copied, so later
 * changes by the sender show through getSatellites.
 */
package com.cyroto.gnssserver.bus;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;

import java.util.ArrayList;

public class SatelliteListHolder {

	private ArrayList<SatelliteInfo> satellites;

	public SatelliteListHolder(ArrayList<SatelliteInfo> list) {
		satellites = list;
	}

	public ArrayList<SatelliteInfo> getSatellites() {
		return satellites;
	}

}
