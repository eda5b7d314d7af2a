/*
 * Base for diff clients that share a GGA send queue, read/write loop flags and a login status.
 * sendData replaces anything queued with the new data, so the queue holds at most one entry and
 * only the newest data waits to be sent. getGGACmd passes data through unchanged unless a subclass
 * overrides it.
 */
package com.cyroto.gnssserver.diff.client;

import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;

import java.util.Vector;

public abstract class AbstractDiffClient implements DiffConnection {
    protected final Vector<byte[]> datas = new Vector<>();//发送GGA 数据缓存

    protected final long GGA_UPLOAD_TIME = 1000 * 10;

    protected boolean isRead = false;

    protected boolean isWrite = false;

    protected CorsLoginInfo diffDataInfo;

    protected AddressInfo addressInfo;

    protected EnumPdaDiffStatus mLoginStatue = EnumPdaDiffStatus.UN_LOGIN;

    @Override
    public void sendData(byte[] data) {
        synchronized (datas) {
            if (datas.size() > 0) {
                datas.clear();
            }
            datas.add(data);
        }
    }

    @Override
    public byte[] getGGACmd(byte[] ggaData) {
        return ggaData;
    }

    public EnumPdaDiffStatus getEnumPdaDiffStatus() {
        return mLoginStatue;
    }
}
