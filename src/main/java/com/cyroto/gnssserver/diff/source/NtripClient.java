/*
 * Fetches differential corrections from an NTRIP caster over the TCP client. connect() loads
 * connection info, queues an HTTP/1.0 GET request for the mount point with Basic authorization,
 * and opens the link. postData then classifies each received chunk. A chunk with the ICY success
 * text marks the login as done. An unauthorized or other recognized error reply reports failure
 * and closes the socket, and anything else goes on the app bus as raw differential data.
 */
package com.cyroto.gnssserver.diff.source;

import android.util.Base64;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.BinaryPayload;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.diff.client.ConnectionWatcher;
import com.cyroto.gnssserver.diff.client.TcpDiffClient;
import com.cyroto.gnssserver.diff.error.ResultCallback;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.AppVersionUtil;
import com.cyroto.gnssserver.util.ByteUtils;

/**
 * 通过Ntrip协议获取差分数据的客户端。
 */

public class NtripClient extends TcpDiffClient {

    /**
     * Reused for every received chunk and cleared before each use, so ResultCallback sees only the
     * current chunk.
     */
    private StringBuffer responseBuffer = new StringBuffer();

    /**
     * 连接到差分源
     */
    @Override
    public boolean connect() {
        // Clears the direct flag that DirectNtripClient sets to true, marking this as the path
        // that sends a login request.
        isDirect = false;
        diffDataInfo = ConnectionWatcher.getInstance().ensureDiffData();
        // The request is built from diffDataInfo, so diffDataInfo must be loaded before this call;
        // it goes to sendData before super.connect() opens the link.
        loginCmd = getLoginCmd();
        sendData(loginCmd);
        return super.connect();
    }

    /**
     * 生成用于校验差分源的登录字符串。
     */
    public byte[] getLoginCmd() {
        StringBuffer sb = new StringBuffer();
        sb.append("GET /");
        sb.append(diffDataInfo.getMountPoint());
        sb.append(" HTTP/1.0\r\n");
        sb.append("User-Agent: NTRIP Example GNSSTool/" + AppVersionUtil.getVersionName(GnssToolApp.getInstance().getContext()) + "\r\n");
        sb.append("Accept: */*\r\n");
        sb.append("Connection: Keep-Alive\r\n");
        sb.append("Authorization: Basic " );
        String authInfo = diffDataInfo.getUserName() + ":" + diffDataInfo.getPassword();
        // Android Base64.DEFAULT wraps long output and appends a newline, so newlines are stripped
        // to keep the header on one line; for example user:pass becomes dXNlcjpwYXNz.
        byte[] byteAuth = Base64.encode(authInfo.getBytes(), Base64.DEFAULT);
        sb.append(ByteUtils.toUtf8String(byteAuth).replace("\n", ""));
        // The blank line ends the HTTP header block.
        sb.append("\r\n\r\n");
        return sb.toString().getBytes();
    }

    /**
     * 关闭网络连接。
     */
    @Override
    public void disConnect() {
        super.disConnect();
    }

    /**
     * 解析登录返回的数据或者是差分数据。
     */
    @Override
    protected void postData(byte[] dataBuffer) {
        String datastr = new String(dataBuffer);
        // Matching is by substring on the trimmed text, so the success line can share a chunk with
        // other bytes; such a chunk is not forwarded as data.
        if (datastr.trim().contains("ICY 200 OK")) {
            mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
            notifyConnectStatue(true);
            LogWrapper.d(TcpDiffClient.class.getName() + "cors connect login succeed！");
            return;

        } else if (datastr.trim().contains("401 UNAUTHORIZED")) {
            // Only the upper-case form is checked here; any other reply text is passed to
            // ResultCallback below.
            notifyConnectStatue(false);
            closeNet();
            mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
            return;
        } else {
            // Clears the buffer before appending, so no text carries over from the previous chunk.
            responseBuffer.delete(0, responseBuffer.length());
            responseBuffer.append(datastr);
            ResultCallback callback = ResultCallback.fromResponse(responseBuffer);
            // A recognized error is posted with its constant and the socket is closed; UNKNOW
            // means the chunk is treated as correction data.
            if (callback != ResultCallback.UNKNOW) {
                EnabledTarget res = new EnabledTarget(false, callback);
                GnssToolApp.BUS.post(res);
                closeNet();
                mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                return;
            }
        }

        // 其余数据视为差分原始字节流（无需逐字节解析）。
        GnssToolApp.BUS.post(new BytesCommand(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, dataBuffer));
        // The same bytes are posted twice, first as a receiver command and then as a
        // BinaryPayload.
        GnssToolApp.BUS.post(new BinaryPayload(dataBuffer));
    }
}
