/*
 * Ranks an HTTP connection as LOW, MEDIUM or HIGH using int codes 0 to 2, and levelCompareTo
 * subtracts these codes to order two levels. Parceling carries the ordinal, which equals the code,
 * and valueOf maps unknown codes to LOW.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumHttpConnectionLevel implements Parcelable {
	/**
	 * 低
	 */
	LOW(0),
	/**
	 * 中
	 */
	MEDIUM(1),
	/**
	 * 高
	 */
	HIGH(2);

	private int mValue;

	EnumHttpConnectionLevel(int value) {
		this.mValue = value;
	}

	public void readFromParcel(Parcel in) {
		this.mValue = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Creator<EnumHttpConnectionLevel> CREATOR = new Creator<EnumHttpConnectionLevel>() {
		public EnumHttpConnectionLevel createFromParcel(Parcel in) {
			return EnumHttpConnectionLevel.values()[in.readInt()];
		}

		@Override
		public EnumHttpConnectionLevel[] newArray(int size) {
			return new EnumHttpConnectionLevel[size];
		}
	};

	public int getValue() {
		return this.mValue;
	}

	/**
	 * Example: 2 returns HIGH; 5 matches nothing and returns LOW.
	 */
	public static EnumHttpConnectionLevel valueOf(int value) {
		EnumHttpConnectionLevel[] levels = EnumHttpConnectionLevel.values();
		for (EnumHttpConnectionLevel level : levels) {
			if (level.getValue() == value) {
				return level;
			}
		}
		return LOW;
	}

	/**
	 * 用于比较当前连接状态与给定状态（level）的大小
	 * 二者的关系取决于返回值的正负，正值表明当前连接状态高于给定状态，0表明二者相同，负值表明当前与当前连接状态低于给定状态
	 * 
	 * @param level 给定的Http连接状态
	 * @return 当前状态 - 给定状态
	 */
	public int levelCompareTo(EnumHttpConnectionLevel level) {
		// Example: HIGH.levelCompareTo(LOW) is 2 - 0 = 2, and LOW.levelCompareTo(MEDIUM) is -1; a
		// null argument throws NullPointerException.
		return this.getValue() - level.getValue();
	}
}
