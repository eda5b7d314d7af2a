/*
 * Carries a single success flag across Android process boundaries by parcelling it as one int,
 * which readFromParcel and writeToParcel must keep in step.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class SnkeyResponse implements Parcelable {
    /** @name 是否成功 **/
    private boolean mIsSuccess;

    public SnkeyResponse() {
    }

    protected SnkeyResponse(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Only the exact value 1 reads back as true, so 0 or any other int gives false.
        mIsSuccess = in.readInt() == 1;
    }

    public static final Creator<SnkeyResponse> CREATOR = new Creator<SnkeyResponse>() {
        @Override
        public SnkeyResponse createFromParcel(Parcel in) {
            return new SnkeyResponse(in);
        }

        @Override
        public SnkeyResponse[] newArray(int size) {
            return new SnkeyResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as 1 and false as 0 in one int, matching the single readInt in
        // readFromParcel.
        dest.writeInt(mIsSuccess?1:0);
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        mIsSuccess = success;
    }
}
