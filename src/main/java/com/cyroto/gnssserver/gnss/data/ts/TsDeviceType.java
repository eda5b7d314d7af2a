/*
 * Model of total station, and the SDK instrument type that drives it.
 */
package com.cyroto.gnssserver.gnss.data.ts;

import com.chc.ts.TsType;

public enum TsDeviceType {

    COMMON(TsType.TS_COMMON);

    private final TsType mTsType;

    TsDeviceType(TsType tsType) {
        mTsType = tsType;
    }

    public TsType getTsType() {
        return mTsType;
    }
}
