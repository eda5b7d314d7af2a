/*
 * Contract that every connection driver fulfils: connect using a context and device options,
 * disconnect, and send raw bytes.
 */
package com.cyroto.gnssserver.connection4;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;

/**
 * 设备连接接口，用于实现连接、断开和下发数据
 */
public interface EchoSounderDriver {

    boolean connect(Context context, EchoSounderOption option);

    void disConnect();

    boolean writeDataToDevice(byte[] data);
}
