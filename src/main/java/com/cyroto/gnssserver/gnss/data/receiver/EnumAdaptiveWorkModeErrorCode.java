/*
 * Error codes of the adaptive work mode, in the order ReceiverDataConverter.toAppAdaptiveWorkModeErrorCode
 * first names them; several SDK codes fold into one constant there.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each instance crosses a process boundary as its ordinal alone, so the declaration order below is
 * part of the parcel format, and the writing and reading sides must agree on it.
 */
public enum EnumAdaptiveWorkModeErrorCode implements Parcelable {
    /**
     * Ordinal 0, so a parcel that holds the int 0 reads back as this constant.
     */
    ADAPTIVE_WORK_MODE_NONE,
    ADAPTIVE_WORK_MODE_UNKNOWN,
    /**
     * This constant is written as 2, and the int 2 reads back as it; inserting a constant above it
     * would make older parcels decode to a different code.
     */
    ADAPTIVE_WORK_MODE_STATUS_RADIO_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_3G_UNKNOWN,
    ADAPTIVE_WORK_MODE_STATUS_3G_NO_SIM_CARD,
    ADAPTIVE_WORK_MODE_STATUS_3G_LOW_SIGNAL,
    ADAPTIVE_WORK_MODE_STATUS_3G_DIAL_FAILED,
    ADAPTIVE_WORK_MODE_STATUS_3G_REG_FAILED,
    ADAPTIVE_WORK_MODE_STATUS_3G_NO_GSM,
    ADAPTIVE_WORK_MODE_STATUS_3G_NOT_SUPPORT_GSM,
    ADAPTIVE_WORK_MODE_STATUS_WIFI_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_CORS_UNKNOWN,
    ADAPTIVE_WORK_MODE_STATUS_CORS_SOURCE_LIST_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_CORS_LOG_INFO_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_CORS_NO_GGA,
    ADAPTIVE_WORK_MODE_STATUS_CORS_ACCESS_DENIED,
    ADAPTIVE_WORK_MODE_STATUS_CORS_NO_INTERNET,
    ADAPTIVE_WORK_MODE_STATUS_CORS_NO_ERROR_PORT_OR_ADDR,
    ADAPTIVE_WORK_MODE_STATUS_SERVER_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_EXPIER,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_UNREG,
    ADAPTIVE_WORK_MODE_STATUS_APIS_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_WAITING_FOR_DIFF,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_NO_SNKEY,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_FREQUENT_REQUEST,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_NOT_SUPPORT,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_EXCEPTION,
    ADAPTIVE_WORK_MODE_STATUS_NO_SNKEY,
    ADAPTIVE_WORK_MODE_STATUS_TIMEOUT,
    ADAPTIVE_WORK_MODE_STATUS_CHECK_ERR,
    ADAPTIVE_WORK_MODE_STATUS_PARAM_ERR,
    ADAPTIVE_WORK_MODE_STATUS_BASE_NOT_ONLINE,
    ADAPTIVE_WORK_MODE_STATUS_NO_GPRS,
    ADAPTIVE_WORK_MODE_STATUS_ROVER_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_SERVER_TIME_ERROR,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_MAX_USER,
    ADAPTIVE_WORK_MODE_STATUS_SWAS_DATASOURCE_ERROR;

    public static final Creator<EnumAdaptiveWorkModeErrorCode> CREATOR = new Creator<EnumAdaptiveWorkModeErrorCode>() {
        @Override
        public EnumAdaptiveWorkModeErrorCode createFromParcel(Parcel in) {
            // Indexes values() directly with the int that was read, so anything below 0 or above
            // 36 (there are 37 constants) throws ArrayIndexOutOfBoundsException instead of
            // yielding a default such as ADAPTIVE_WORK_MODE_UNKNOWN.
            return EnumAdaptiveWorkModeErrorCode.values()[in.readInt()];
        }

        @Override
        public EnumAdaptiveWorkModeErrorCode[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as the Creator
            // contract expects for typed arrays.
            return new EnumAdaptiveWorkModeErrorCode[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one int, which the single readInt in CREATOR consumes.
        dest.writeInt(ordinal());
    }
}
