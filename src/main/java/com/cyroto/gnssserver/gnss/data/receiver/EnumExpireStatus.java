/*
 * Describes whether a service term has expired, carrying an int code from 0 to 3 that crosses
 * processes through writeToParcel and CREATOR. Decoding goes through valueOf, which maps any
 * unrecognised code to SEARCHING, the state for data that needs another lookup.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumExpireStatus implements Parcelable {

	/**
	 * 未过期状态
	 */
	NOT_EXPIRED(0),

	/**
	 * 过期状态
	 */
	EXPIRED(1),

	/**
	 * 数据不合法，请再搜索一次
	 */
	SEARCHING(2),
	/**
	 * 不过期 -- no Expire
	 */
	NO_EXPIRE(3);

	/**
	 * 各种的类型定义
	 */
	private int mValue;

	EnumExpireStatus(int value) {
		this.mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public void readFromParcel(Parcel in) {
		this.mValue = in.readInt();
	}

	/**
	 * Return corresponding EnumExpireStatus with respect to value, If no
	 * object find, default to return SEARCHING
	 * 
	 * @param value
	 *            Value
	 * @return EnumExpireStatus
	 */
	public static EnumExpireStatus valueOf(int value) {
		// Example: 1 yields EXPIRED, 3 yields NO_EXPIRE, and 7 finds no match and returns
		// SEARCHING.
		EnumExpireStatus[] statusArray = EnumExpireStatus.values();
		for (EnumExpireStatus status : statusArray) {
			if (status.mValue == value) {
				return status;
			}
		}
		return SEARCHING;
	}

	public static final Creator<EnumExpireStatus> CREATOR = new Creator<EnumExpireStatus>() {

		@Override
		public EnumExpireStatus createFromParcel(Parcel in) {
			// An unknown code lands on SEARCHING here instead of throwing.
			return EnumExpireStatus.valueOf(in.readInt());
		}

		@Override
		public EnumExpireStatus[] newArray(int size) {
			return new EnumExpireStatus[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mValue);
	}
}
