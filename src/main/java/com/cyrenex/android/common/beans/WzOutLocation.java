/*
 * Extends WzLocation into a fix that also carries a positioning-tech id, a solution flag, an
 * optional original Location and a string extra map. Constructors and setters only store
 * references, and clone is where copies are made. Instances travel as Parcelables: writeToParcel
 * and the CREATOR handle the same fields in the same order, and writeLocation and readLocation
 * cover the plain Location fields for both this object and the original location.
 */
package com.cyrenex.android.common.beans;

import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class WzOutLocation extends WzLocation {

	public static String FIX_QUALITY = "fixQuality";
	public static String SATELLITES_IN_USE = "SATELLITES_IN_USE";
	public static String BEIDOU_IN_USE = "BEIDOU_IN_USE";
	public static String CN0_GREAT_THAN_40 = "CN0_GREAT_THAN_40";
	public static String HORIZONTAL_DILUTION = "HORIZONTAL_DILUTION";
	public static String DGPS_AGE = "DGPS_AGE";
	public static String QUALITY_FLAG = "QUALITY_FLAG";
	public static String ERROR_FLAG = "ERROR_FLAG";
	public static String GNSS_CPU = "GNSS_CPU";
	public static String INS_CPU = "INS_CPU";
	public static String LIVE_COUNT = "LIVE_COUNT";
	public static String ACCURACY_RANGE = "ACCURACY_RANGE";

	private int mTech = WzLocationTech.GNSS.getId();
	/** 解状态标识 */
	private SolutionFlag mSolutionFlag = SolutionFlag.NONE;
	/**
	 * Null when there is no original location; in the parcel a 1 or 0 flag marks whether it
	 * follows.
	 */
	private Location mOriginalLocation;
	private Map<String, String> mExtraMap;

	public WzOutLocation(String provider) {
		super(provider);
	}

	public WzOutLocation(Location location) {
		this(location, null);
	}

	public WzOutLocation(Location location, Location originalLocation) {
		this(location, originalLocation, null);
	}

	/**
	 * Stores originalLocation and extraMap by reference, so later changes the caller makes to that
	 * map or Location show through this object.
	 */
	public WzOutLocation(Location location, Location originalLocation,
			Map<String, String> extraMap) {
		super(location);
		mOriginalLocation = originalLocation;
		mExtraMap = extraMap;
	}

	/**
	 * Orders by fix time by comparing getTime values; for example times 5000 and 2000 give 1,
	 * so the later fix sorts after. Any argument that is not a
	 * WzOutLocation gives -1.
	 */
	@Override
	public int compareTo(Object another) {
		if (another instanceof WzOutLocation) {
			WzOutLocation temp = (WzOutLocation) another;
			return Long.compare(this.getTime(), temp.getTime());
		} else
			return -1;
	}

	public void setTech(int tech) {
		mTech = tech;
	}

	public void setSolutionFlag(SolutionFlag solutionFlag) {
		mSolutionFlag = solutionFlag;
	}

	public void setOriginalLocation(Location originalLocation) {
		mOriginalLocation = originalLocation;
	}

	public void setExtraMap(Map<String, String> map) {
		mExtraMap = map;
	}

	public Location getOriginalLocation() {
		return mOriginalLocation;
	}

	public Map<String, String> getExtraMap() {
		return mExtraMap;
	}

	/**
	 * The numeric ids, not the ordinals, go into a parcel, so each id must stay unique and
	 * unchanged for parcelled data to read back.
	 */
	public enum SolutionFlag {
		NONE(0, "NONE"),
		FIX(1, "FIX"),
		FLOAT(2, "FLOAT"),
		SBAS(3, "SBAS"),
		DGPS(4, "DGPS"),
		SINGLE(5, "SINGLE"),
		PPP(6, "PPP"),
		DR(7, "DR"),
		INTERNAL(8, "INTERNAL"),
		WALKINERTIAL(9, "WALKINERTIAL"),
		FORCEINERTIAL(10, "FORCEINERTIAL");
		private final int mId;
		private final String mName;

		private SolutionFlag(int id, String name) {
			mId = id;
			mName = name;
		}

		public final int getId() {
			return mId;
		}

		/**
		 * Linear search over the ids; an id with no match, such as 11, throws
		 * IllegalArgumentException, which makes createFromParcel fail.
		 */
		public static SolutionFlag valueOf(int id) {
			for (SolutionFlag as : values()) {
				if (as.mId == id)
					return as;
			}
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Field order must match readLocation exactly. When the method is absent, getMethod throws
	 * NoSuchMethodException rather than returning null, so the catch skips the nanos long.
	 * readLocation skips reading it by the same check, which keeps the stream aligned.
	 */
	private void writeLocation(Parcel parcel, Location loc) {
		parcel.writeLong(loc.getTime());

		try {
			if (loc.getClass().getMethod("getElapsedRealtimeNanos") != null) {
				parcel.writeLong(loc.getElapsedRealtimeNanos());
			}
		} catch (Exception e) {

		}
		parcel.writeDouble(loc.getLatitude());
		parcel.writeDouble(loc.getLongitude());
		parcel.writeDouble(loc.getAltitude());
		parcel.writeFloat(loc.getSpeed());
		parcel.writeFloat(loc.getBearing());
		parcel.writeFloat(loc.getAccuracy());
		parcel.writeBundle(loc.getExtras());
	}

	public static final Parcelable.Creator<WzOutLocation> CREATOR = new Parcelable.Creator<WzOutLocation>() {
		private void readLocation(Location loc, Parcel parcel) {
			loc.setTime(parcel.readLong());
			try {
				if (loc.getClass().getMethod("setElapsedRealtimeNanos",
						long.class) != null) {
					loc.setElapsedRealtimeNanos(parcel.readLong());
				}
			} catch (Exception e) {

			}
			loc.setLatitude(parcel.readDouble());
			loc.setLongitude(parcel.readDouble());
			loc.setAltitude(parcel.readDouble());
			loc.setSpeed(parcel.readFloat());
			loc.setBearing(parcel.readFloat());
			loc.setAccuracy(parcel.readFloat());
			loc.setExtras(parcel.readBundle());
		}

		private WzOutLocation readWzOutLocation(Parcel parcel) {
			// The provider string comes first because the constructor needs it before any other
			// field is read.
			WzOutLocation result = new WzOutLocation(parcel.readString());
			readLocation(result, parcel);
			result.setTech(parcel.readInt());
			result.setSolutionFlag(SolutionFlag.valueOf(parcel.readInt()));
			result.setExtraMap(parcel.readHashMap(getClass().getClassLoader()));
			boolean containOriginalLoc = parcel.readInt() == 1;
			if (containOriginalLoc) {
				// The original location's provider is not parcelled, so after a round trip it
				// always reads back as GPS_PROVIDER.
				result.setOriginalLocation(new Location(
						LocationManager.GPS_PROVIDER));
				readLocation(result.getOriginalLocation(), parcel);
			}
			return result;
		}

		@Override
		public WzOutLocation createFromParcel(Parcel source) {
			return readWzOutLocation(source);
		}

		@Override
		public WzOutLocation[] newArray(int size) {
			return new WzOutLocation[size];
		}
	};

	/**
	 * Writes the provider, the location fields, tech, solution flag id and extra map, then a 0/1
	 * presence flag followed by the original location when present; readWzOutLocation reads in
	 * this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getProvider());
		writeLocation(dest, this);
		dest.writeInt(mTech);
		dest.writeInt(mSolutionFlag.getId());
		dest.writeMap(mExtraMap);
		if (mOriginalLocation == null)
			dest.writeInt(0);
		else {
			dest.writeInt(1);
			writeLocation(dest, mOriginalLocation);
		}
	}

	/**
	 * The extra map gets a new HashMap and the original location a new Location, so changing
	 * either on the clone leaves this object's versions untouched.
	 */
	@Override
	public Object clone() {
		WzOutLocation result = new WzOutLocation(this);
		result.setTech(mTech);
		result.setSolutionFlag(mSolutionFlag);
		if (mExtraMap != null) {
			result.setExtraMap(new HashMap<String, String>(mExtraMap));
		}
		if (mOriginalLocation != null) {
			result.setOriginalLocation(new Location(mOriginalLocation));
		}
		return result;
	}
}
