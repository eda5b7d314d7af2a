/*
 * Talks to a cloud differential service over the UDP client using a binary framed protocol.
 * connect() fetches connection info, sends a login frame and opens the link. getGGACmd and
 * buildKeepAlive wrap outgoing data in the same layout: sync byte, type byte, complemented type
 * byte, little-endian 16-bit length, body, checksum byte and CRLF. Incoming bytes pass through a
 * byte-at-a-time state machine whose fields persist between calls. A completed login or redirect
 * frame sets the login status, and from then on every received buffer is forwarded unparsed as
 * differential data on the app bus.
 */
package com.cyroto.gnssserver.diff.source;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.diff.client.ConnectionWatcher;
import com.cyroto.gnssserver.diff.client.UdpDiffClient;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.ByteUtils;

/**
 * 基于二进制帧格式的云端差分连接，实现登录/保活/差分数据解析与上报。
 */
public class FrameDiffClient extends UdpDiffClient {
    private static final int FRAME_HEADER_LENGTH = 3; // 帧头长度
    private static final int HEADER_SYNC = 0x24; // 帧同步头（$）
    private static final int PACKET_TYPE_LOGIN = 0x03; // 二进制登录命令头2
    private static final int CMD_DATA_TYPE_LOGIN = 0x02; // 登录返回
    private static final int CMD_DATA_TYPE_REDIRECT = 0x04; // 重定向返回
    //云服务连接信息
    CorsLoginInfo connectInfo;
    //二进制协议解析状态机字段
    private int parseState;
    /**
     * Type byte of the frame being parsed (0x02, 0x04, 0x06 or 0x08 once state 1 accepts it);
     * dispatchFrame reads it after the final LF.
     */
    private  int frameType;
    /**
     * Frame bytes consumed so far, with the sync byte counted as 1; state 5 compares it with 6 +
     * payloadLength to tell body bytes from the checksum byte.
     */
    private int byteCount;
    /**
     * Body length, assembled little-endian from the two bytes that follow the three header bytes.
     */
    private int payloadLength;
    private int payloadIndex;
    /**
     * Running XOR of every byte from the sync byte through the last body byte.
     */
    private int checksum;
    /**
     * Body of the most recently parsed frame, allocated fresh in state 4; handleRedirect reads it
     * after dispatch.
     */
    private byte[] payload;

    /**
     * 组装云端固定长度登录帧（协议二进制结构）。
     */
    private byte[] buildLoginFrame() {
        // 登录包
        byte[] loginPacket = {0x24, 0x03, (byte) 0xFC};
        byte[] rawName = connectInfo.getUserName().getBytes();
        byte[] rawPass = connectInfo.getPassword().getBytes();
        int uIp = ByteUtils.ipToInt(connectInfo.getAddressInfo().getIp());
        int uPort = connectInfo.getAddressInfo().getPort();
        byte[] mountId = connectInfo.getPortText().getBytes();
        // The body is 57 bytes: user name at 0..15, password at 16..31, IP at 32, port at 36, the
        // byte 'R' at 40, and the mount text at 41..56.
        byte[] body = new byte[15 + 16 + 16 + 8 + 2];
        ByteUtils.copyBytes(body, 0, 16, rawName, 0);
        ByteUtils.copyBytes(body, 16, 16, rawPass, 0);
        // IP and port are each written as 4 little-endian bytes, filling offsets 32..39.
        ByteUtils.writeIntLE(body, 16 * 2, uIp);
        ByteUtils.writeIntLE(body, 16 * 2 + 4, uPort);
        loginPacket[0] = HEADER_SYNC;
        loginPacket[1] = PACKET_TYPE_LOGIN;
        loginPacket[2] = (byte) 0xFC;
        body[16 * 2 + 8] = 'R';
        ByteUtils.copyBytes(body, 16 * 2 + 9, 16, mountId, 0);
        // 帧头 + 长度 + 数据 + 校验 + CRLF
        byte[] total = new byte[FRAME_HEADER_LENGTH + 2 + body.length + 1 + 2];
        // With the 57-byte body the frame is 65 bytes: header 0..2, length 3..4, body 5..61,
        // checksum slot 62, CR 63, LF 64.
        ByteUtils.copyBytes(total, 0, FRAME_HEADER_LENGTH, loginPacket, 0);
        ByteUtils.writeShortLE(total, FRAME_HEADER_LENGTH, body.length);
        ByteUtils.copyBytes(total, FRAME_HEADER_LENGTH + 2, body.length, body, 0);
        // total.length - 3 is the checksum slot (62 here), so the checksum sits just before the
        // CRLF written below.
        ByteUtils.setChecksum(total, total.length - 3);
        total[total.length - 3 + 1] = 0x0D;
        total[total.length - 3 + 2] = 0x0A;
        return total;
    }

    /**
     * 按收到的帧类型分发后续处理（登录成功/重定向）。
     */
    private void dispatchFrame() {
        // Frame types 0x06 and 0x08 get through the parser but fall through here with no action.
        switch (frameType) {
            case CMD_DATA_TYPE_REDIRECT:
                handleRedirect();
                break;
            case CMD_DATA_TYPE_LOGIN:
                handleLoginSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * 处理重定向：更新端口并重新登录，否则视为登录成功。
     */
    private void handleRedirect() {
        // The port is read from body offsets 20..23, so the body needs at least 24 bytes; a
        // shorter or missing body is ignored and the login status stays unchanged.
        if (payload == null || payload.length < 20 + 4) {
            return;
        }
        byte[] portBytes = ByteUtils.subArray(payload, 20, 4);
        // Only bytes 20 and 21 are combined, little-endian, and bytes 22 and 23 are ignored; for
        // example 0x50 0x1F gives 0x1F50 = 8016.
        int port = (portBytes[0] & 0xFF) | ((portBytes[1] & 0xFF) << 8);
        if (port != connectInfo.getAddressInfo().getPort()) {
            LogWrapper.i("APIS onRedirect port =" + port + " ");
            connectInfo.getAddressInfo().setPort(port);
            // Runs the whole login again: connection info is reloaded, a new login frame is built
            // and sent, and the link is reopened.
            connect();
        } else {
            // A redirect to the port already in use counts as an accepted login.
            handleLoginSuccess();
        }
    }

    /**
     * 设置登录成功状态并通知应用层。
     */
    private void handleLoginSuccess() {
        // Once this status is set, handleReceivedData stops parsing frames and forwards everything
        // as differential data.
        mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
        GnssToolApp.BUS.post(new EnabledTarget(true));
    }

    /**
     * 发起连接并构建登录帧。
     *
     * @return 是否连接成功
     */
    @Override
    public boolean connect() {
        // Connection info is fetched again on every connect, and the login frame is built from it
        // after the user name and password are overridden below.
        connectInfo = ConnectionWatcher.getInstance().ensureDiffData();
        connectInfo.setUserName("123456");
        connectInfo.setPassword("");
        // The login frame goes to sendData before super.connect() opens the link.
        loginCmd = buildLoginFrame();
        sendData(loginCmd);
        return super.connect();
    }

    /**
     * 断开连接。
     */
    @Override
    public void disConnect() {
        super.disConnect();
    }

    /**
     * 将 GGA 组包为二进制上报帧。
     *
     * @param buffer 原始 NMEA GGA 字节
     * @return 二进制上报帧
     */
    @Override
    public byte[] getGGACmd(byte[] buffer) {
        byte[] cmd = null;
        // In header 0x24 0x0B 0xF4 the third byte complements the type byte: 0x0B + 0xF4 = 0xFF,
        // the same rule the receive parser checks.
        byte[] header = {0x24, 0x0B, (byte) 0xF4};
        // The GGA bytes are decoded to a String with the platform charset and converted back
        // through ByteUtils.toUtf8Bytes before framing.
        byte[] ggaData = ByteUtils.toUtf8Bytes(new String(buffer));
        int nGGALen = ggaData.length;
        // An empty GGA returns null instead of a frame, so callers must handle null.
        if (nGGALen > 0) {
            // A 70-byte GGA gives a 78-byte command: body 5..74, checksum slot 75 (cmd.length -
            // 3), CR 76, LF 77.
            cmd = new byte[FRAME_HEADER_LENGTH + 2 + nGGALen + 1 + 2];
            ByteUtils.copyBytes(cmd, 0, FRAME_HEADER_LENGTH, header, 0);
            ByteUtils.writeShortLE(cmd, FRAME_HEADER_LENGTH, nGGALen);
            ByteUtils.copyBytes(cmd, FRAME_HEADER_LENGTH + 2, nGGALen, ggaData, 0);
            ByteUtils.setChecksum(cmd, cmd.length - FRAME_HEADER_LENGTH);
            cmd[cmd.length - 2] = 0x0D;
            cmd[cmd.length - 1] = 0x0A;
        }
        return cmd;
    }

    /**
     * 组包保活帧。
     */
    @Override
    protected byte[] buildKeepAlive() {
        byte[] keepAliveHeader = {0x24, 0x0B, (byte) 0xF4};
        // These writes replace the array's initial contents, giving the keep-alive header 0x24
        // 0x07 0xF8 (0x07 + 0xF8 = 0xFF).
        keepAliveHeader[0] = HEADER_SYNC;
        keepAliveHeader[1] = 0x07;
        keepAliveHeader[2] = (byte) 0xF8;
        byte[] payloadData = {0x68, 0x75, 0x61, 0x63, 0x65, 0x6E, 0x61, 0x76};
        int payloadLength = payloadData.length;
        // For the 8-byte payload the frame is 16 bytes: header 0..2, length 3..4, payload 5..12,
        // checksum slot 13, CR 14, LF 15.
        byte[] buffer = new byte[FRAME_HEADER_LENGTH + 2 + 1 + payloadLength + 2];
        ByteUtils.copyBytes(buffer, 0, FRAME_HEADER_LENGTH, keepAliveHeader, 0);
        ByteUtils.writeShortLE(buffer, FRAME_HEADER_LENGTH, payloadLength);
        ByteUtils.copyBytes(buffer, FRAME_HEADER_LENGTH + 2, payloadLength, payloadData, 0);
        ByteUtils.setChecksum(buffer, buffer.length - 3);
        buffer[buffer.length - 2] = 0x0D;
        buffer[buffer.length - 1] = 0x0A;
        return buffer;
    }

    /**
     * 解析服务器返回的二进制帧，按类型派发处理。
     *
     * @param buffer 原始数据
     */
    @Override
    public void handleReceivedData(byte[] buffer) {
        // After login the stream is raw differential data, so each buffer is posted as it is and
        // the frame parser is skipped.
        if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) {
            GnssToolApp.BUS.post(new BytesCommand(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, buffer));
            return;
        }
        // Parser state lives in fields, so a frame split across two received buffers resumes where
        // the previous call stopped.
        for (int i = 0; i < buffer.length; i++) {
            byte d = buffer[i];
            switch (parseState) {
                case 0:
                    // Only the sync byte starts a frame; every per-frame counter is reset here,
                    // and the checksum begins with the sync byte.
                    if (d == HEADER_SYNC) {
                        parseState++;
                        payloadLength = 0;
                        payloadIndex = 0;
                        frameType = 0;
                        byteCount = 0;
                        checksum = 0;
                        checksum ^= d;
                        byteCount++;
                    }
                    break;
                case 1:
                    // Only these four type bytes are accepted; any other byte sends the parser
                    // back to hunting for a sync byte.
                    if ((d == CMD_DATA_TYPE_LOGIN) || (d == CMD_DATA_TYPE_REDIRECT) || (d == 0x06) || (d == 0x08)) {
                        frameType = d;
                        parseState++;
                        checksum ^= d;
                        byteCount++;
                    } else {
                        parseState = 0;
                    }

                    break;
                case 2:
                    // The third byte must be the one's complement of the type; with signed bytes,
                    // type 0x02 plus (byte) 0xFD is 2 + (-3) = -1.
                    if (frameType + d == -1) {
                        parseState++;
                        checksum ^= d;
                        byteCount++;
                    } else {
                        parseState = 0;
                    }
                    break;
                case 3:
                    // This is the low length byte; any sign extension is removed by the 0xFF mask
                    // in state 4.
                    payloadLength = d;
                    parseState++;
                    checksum ^= d;
                    byteCount++;
                    break;
                case 4:
                    // The length is little-endian: bytes 0x18 0x00 give 24.
                    payloadLength = ((d & 0xFF) << 8) | (payloadLength & 0xFF);
                    parseState++;
                    checksum ^= d;
                    byteCount++;
                    // Each frame gets a new payload array, so an array taken from an earlier frame
                    // is not overwritten.
                    payload = new byte[payloadLength];
                    break;
                case 5://数据区域
                    byteCount++;
                    // byteCount is 5 after the length bytes, so with payloadLength 24 the bytes
                    // counted 6..29 are body and byte 30 is the checksum; with payloadLength 0 the
                    // first byte here is already the checksum.
                    if (((FRAME_HEADER_LENGTH + 2 + payloadLength + 1) > byteCount)) {
                        checksum ^= d;
                        payload[payloadIndex++] = d;
                    } else if ((FRAME_HEADER_LENGTH + 2 + payloadLength + 1) == byteCount) {//检验checksum
                        // 已经到达校验字节，进行校验
                        if (checksum == d) {
                            // The checksum byte matched the XOR of all earlier frame bytes, so the
                            // parser moves on to expect CR LF; a mismatch resets it to hunting.
                            parseState++;

                        } else {
                            parseState = 0;
                        }
                    }
                    break;
                case 6:
                    // A valid frame must end in CR LF, and dispatch happens only when the LF
                    // arrives.
                    if (d == '\r') {
                        parseState++;
                    } else {
                        parseState = 0;
                    }
                    break;
                case 7:
                    if (d == '\n') {
                        dispatchFrame();
                        parseState = 0;
                    }
                    break;
                // Any unexpected state value falls back to hunting for a sync byte.
                default:
                    parseState = 0;
                    break;
            }
        }
    }

}
