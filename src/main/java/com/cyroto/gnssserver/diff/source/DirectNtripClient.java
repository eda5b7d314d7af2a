/*
 * Connects to an NTRIP caster with the direct flag set and sends no login request of its own,
 * leaving everything else to TcpDiffClient.
 */
package com.cyroto.gnssserver.diff.source;

import com.cyroto.gnssserver.diff.client.TcpDiffClient;

/**
 * 直接连接到ntrip cast，获取差分数据。
 */

public class DirectNtripClient extends TcpDiffClient {

    /**
     * 连接到差分源
     */
    @Override
    public boolean connect() {
        isDirect = true;
        return super.connect();
    }

    @Override
    public void disConnect() {
        super.disConnect();
    }
}
