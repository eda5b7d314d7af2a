/*
 * Base for diff clients that share a GGA send queue, read/write loop flags and a login status.
 * sendData replaces anything queued with the new data, so only the newest data waits to be sent;
 * a queued login request (loginCmd) stays ahead of it until the writer has sent it. getGGACmd
 * passes data through unchanged unless a subclass overrides it.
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

    /**
     * The login request a client queues before it connects.
     */
    protected byte[] loginCmd;

    @Override
    public void sendData(byte[] data) {
        synchronized (datas) {
            if (datas.size() > 0) {
                boolean loginQueued = loginCmd != null && datas.get(0) == loginCmd;
                datas.clear();
                if (loginQueued) {
                    datas.add(loginCmd);
                }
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
