/*
 * Connects to the upload server as a DiffServerConnect subclass. As soon as reading and writing
 * start, it sends an NTRIP 2.0 POST request that carries Basic credentials and receiver details
 * such as the serial number, PN, firmware, antenna, elevation mask and raw BLH. While the
 * connection is not direct, each reply is checked for a 200 OK, which marks the login as
 * succeeded, or for a 401, which closes the socket. Outgoing payloads are queued into the
 * inherited datas list through addData. The status and data callbacks are left empty.
 */
package com.cyroto.gnssserver.sdk.databack.upload;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.core.diff.DiffServerConnect;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.position.PositionService;
import com.cyroto.gnssserver.util.AppVersionUtil;
import com.cyroto.gnssserver.util.ByteUtils;

/**
 * 文件描述：与服务器交互数据类<br>
 */
public class SwasServerConnect extends DiffServerConnect {

    private String mReceiverSn;

    public SwasServerConnect(@NonNull CorsLoginInfo dataInfo,
                             @NonNull String receiverSn) {
        super();
        // diffDataInfo is inherited from DiffServerConnect and is also what getDiffDataInfo
        // returns to the base class.
        this.diffDataInfo = dataInfo;
        this.mReceiverSn = receiverSn;
    }


    @Override
    protected long getWriteSleepTime() {
        return 50;
    }

    @Override
    protected void notifyConnectStatue(boolean loginState) {

    }

    @Override
    protected void notifyData(@NonNull byte[] bytes) {

    }

    /**
     * 生成登录指令
     */
    private byte[] getLoginCmd() {

        //pn sn height_ang， type
        StringBuffer sbBuffer = new StringBuffer("");

        // The request line uses the mount point as the POST path, and every header line ends in
        // CRLF as HTTP requires.
        sbBuffer.append("POST /").append(diffDataInfo.getMountPoint()).append(" HTTP/1.1\r\n")
                .append("Ntrip-Version: Ntrip/2.0\r\n")
                .append("User-Agent: NTRIP CHC GNSSTool/" + AppVersionUtil.getVersionName(GnssToolApp.getInstance().getContext()) + "\r\n")
                .append("Accept: */*\r\n")
                .append("Connection: Keep-Alive\r\n");
        // Base64.DEFAULT wraps its output every 76 characters and adds a trailing newline.
        // Removing every "\n" keeps the Authorization value on a single header line, and the
        // "\r\n" appended after it ends that header.
        sbBuffer.append("Authorization: Basic ").append(
                ByteUtils.toUtf8String(Base64.encode(
                        (diffDataInfo.getUsername() + ":" + diffDataInfo.getPassword()).getBytes(),
                        Base64.DEFAULT)).replace("\n", "")).append("\r\n");

        String pn = getPn();
        String firmwareVersion = getFirmwareVersion();

        // Ext-Ant-Height is always sent as 0, and Ext-XYZ is left with an empty value.
        sbBuffer.append("Ext-Receive-Name:" + mReceiverSn + "\r\n").append("Ext-Receive-Type:HRCX\r\n")
                .append("Ext-Receiver-PN:" + pn + "\r\n").append("Ext-Receiver-FirmwareVersion:" + firmwareVersion + "\r\n")
                .append("Ext-Ant-Type:" + getAnteType() + "\r\n").append("Ext-Ant-Height:0\r\n")
                .append("Ext-Height-Angle:" + getElevMask() + "\r\n")
                .append("Ext-BLH:" + getBlh() + "\r\n")
                .append("Ext-XYZ:");
        // The first CRLF ends the Ext-XYZ line and the second one is the blank line that ends the
        // header block.
        sbBuffer.append("\r\n").append("\r\n");
        // getBytes() with no argument encodes with the platform's default charset.
        return sbBuffer.toString().getBytes();
    }

    private int getElevMask() {
        return ReceiverController.getInstance().getElevMask();
    }

    @NonNull
    private String getAnteType() {
        // A missing antenna info or a RemoteException both produce an empty Ext-Ant-Type value, so
        // the login still goes ahead.
        try {
            AntennaInfo info = ReceiverController.getInstance().getAntennaInfo();
            if (info == null) {
                return "";
            }
            return info.getAntennaName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    private String getPn() {
        // Any failure while reading the receiver info produces an empty PN instead of stopping the
        // login.
        try {
            ReceiverInfo info = ReceiverController.getInstance().getReceiverInfo();
            if (info == null) {
                return "";
            }
            return info.getPn();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    private String getFirmwareVersion() {
        try {
            ReceiverInfo info = ReceiverController.getInstance().getReceiverInfo();
            if (info == null) {
                return "";
            }
            return info.getFirmwareVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    private String getBlh() {
        // The three raw coordinates are joined as "x,y,z", for example "1.0,2.0,3.0".
        Position position = PositionService.getInstance()
                .getCurrentPosition()
                .getCoorKernal()
                .getRawBlh();
        return position.getX() + "," + position.getY() + "," + position.getZ();
    }

    @Override
    public boolean connect() {
        boolean success = super.connect();
        return success;
    }

    @NonNull
    @Override
    protected CorsLoginInfo getDiffDataInfo() {
        return diffDataInfo;
    }

    @Override
    protected void startReadWrite() {
        super.startReadWrite();
        // The login request is queued right after the base class starts its read and write work,
        // so it is the first thing this class writes.
        write(getLoginCmd());
    }


    @Override
    protected void postData(byte[] bytes) {
        String strText = new String(bytes);
        // Replies are checked for login results only when the connection is not direct. In direct
        // mode every reply goes straight to notifyData.
        if (!isDirect) {
            if (strText.trim().contains("ICY 200 OK")
                    || strText.trim().contains("HTTP/1.1 200 OK")) {
                // Setting LOGIN_SUCCESED is what lets SwasServerLoginManager.write start queuing
                // observation frames. The success reply itself is not forwarded.
                mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                notifyConnectStatue(true);
                LogWrapper.d(DiffServerConnect.class.getName()
                        + "tcp direct login succeed！");
                return;
            }
            if (strText.trim().contains("401 UNAUTHORIZED")) {
                notifyConnectStatue(false);
                // On a 401 reply the socket is closed and the status callback receives false.
                closeNet();
                return;
            }
        }
        notifyData(bytes);
    }

    public void addData(@NonNull byte[] bytes) {
        this.datas.add(bytes);
    }
}
