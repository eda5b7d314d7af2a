/*
 * Singleton that holds at most one SwasServerConnect, guarded by mLock. connect replaces any
 * existing connection and builds new login info from the receiver SN and the configured address.
 * It creates SWAS credentials with SWASCodec, subscribes to the event bus and turns on
 * HrcxDataReader output under the "ObserveDataUpload" tag. Binary frames from the bus are filtered
 * by their header and a 16-bit selector, then passed to write. write queues them only after the
 * server has accepted the login. disConnect undoes each step of connect.
 */
package com.cyroto.gnssserver.sdk.databack.upload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chc.swasencrypt2.DeviceinfoUUID;
import com.chc.swasencrypt2.SWASCodec;
import com.chc.swasencrypt2.SwasAccount;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.data.DiffSourceType;
import com.cyroto.gnssserver.bus.BinaryHolder;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.sdk.databack.DataBackSetting;
import com.cyroto.gnssserver.sdk.databack.HrcxDataReader;
import com.cyroto.gnssserver.util.ByteUtils;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：与服务器连接<br>
 * 1、获取 Sn, SWASAccount, 服务器IP和port，如果有一项为空，不进行登录
 * 2、登录，登录通过SWASAccount. 如果登录失败，断开连接
 * 3、如果连接服务器成功，向服务器发数据
 */
public class SwasServerLoginManager {

    private static final SwasServerLoginManager ourInstance = new SwasServerLoginManager();
    @Nullable
    private SwasServerConnect mServerConnect = null;

    private final String SN_KEY = "YOUR_SWAS_SN_KEY";
    private final Object mLock = new Object();

    public static SwasServerLoginManager getInstance() {
        return ourInstance;
    }

    private SwasServerLoginManager() {
    }


    /**
     * Callers hold mLock while calling this, so the connection is never swapped while another
     * thread is reading it.
     */
    private void closeConnect() {
        if (mServerConnect != null) {
            mServerConnect.disConnect();
            mServerConnect = null;
        }
    }

    @Nullable
    private CorsLoginInfo createDataInfo() {

        String sn = getSn();
        if (TextUtils.isEmpty(sn)) {
            return null;
        }
        AddressInfo info = DataBackSetting.getInstance().getAddress();
        if (TextUtils.isEmpty(info.getIp())) {
            return null;
        }
        if (info.getPort() == 0) {
            return null;
        }

        CorsLoginInfo loginInfo = new CorsLoginInfo();
        loginInfo.setAddress(info);
        loginInfo.setDiffSourceType(DiffSourceType.DIFF_SOURCE_TYPE_CORS);
        loginInfo.setUuid(UUID.randomUUID().toString());
        SwasAccount account = generateSwasAccount(sn);
        loginInfo.setUsername(account.getUsername());
        loginInfo.setPassword(account.getPassword());
        return loginInfo;

    }

    @NonNull
    private String getSn() {
        ReceiverInfo receiverInfo = ReceiverController.getInstance().getReceiverInfo();
        if (receiverInfo == null) {
            return "";
        }
        return receiverInfo.getSn();
    }

    private SwasAccount generateSwasAccount(String sn) {

        // The codec receives the current time in whole seconds, together with a fixed UUID string,
        // the SN and SN_KEY, and it fills mSW with the account.
        long currentTime = System.currentTimeMillis() / 1000;

        SwasAccount mSW = new SwasAccount();
        DeviceinfoUUID deviceinfoUUID = new DeviceinfoUUID();
        deviceinfoUUID.setUuid("GnssServer123456");
        deviceinfoUUID.setCurrentTime(currentTime);

        SWASCodec.buildSwasAccountWithUUIDBingSN(deviceinfoUUID, sn, SN_KEY, mSW);
        return mSW;
    }


    private void register() {
        if (!GnssService.BUS.isRegistered(this)) {
            GnssService.BUS.register(this);
        }
    }

    private void unregister() {
        if (GnssService.BUS.isRegistered(this)) {
            GnssService.BUS.unregister(this);
        }
    }


    public void connect() {
        synchronized (mLock) {
            // Closing first means a repeated call replaces the old connection instead of leaking
            // it.
            closeConnect();
            if (TextUtils.isEmpty(getSn())) {
                // Returning inside the synchronized block ends the whole method, so the bus
                // registration and reader start below happen only after a connection object has
                // been created.
                return;
            }
            CorsLoginInfo info = createDataInfo();
            if (info == null) {
                return;
            }
            mServerConnect = new SwasServerConnect(info, getSn());
            mServerConnect.connect();
        }
        register();
        HrcxDataReader.getInstance().registerStart("ObserveDataUpload", true);

    }

    public void disConnect() {
        synchronized (mLock) {
            // Runs under mLock so it cannot overlap a connect or write that is in progress.
            closeConnect();
        }
        //注销广播
        unregister();
        HrcxDataReader.getInstance().registerStart("ObserveDataUpload", false);

    }

    /**
     * Reads mServerConnect under mLock; LOGINING also counts, so the reconnect task does not
     * interrupt a login in progress.
     */
    public boolean isConnectingOrConnected() {
        EnumPdaDiffStatus status;
        synchronized (mLock) {
            if (mServerConnect == null) {
                return false;
            }

            status = mServerConnect.getEnumPdaDiffStatus();
        }
        if (status == EnumPdaDiffStatus.LOGIN_SUCCESED
                || status == EnumPdaDiffStatus.LOGINING) {
            return true;
        }
        return false;
    }

    /**
     * Frames are dropped silently when there is no connection or the login has not yet succeeded.
     */
    public void write(@NonNull byte[] bytes) {
        synchronized (mLock) {
            if (mServerConnect == null) {
                return;
            }
            if (mServerConnect.getEnumPdaDiffStatus() != EnumPdaDiffStatus.LOGIN_SUCCESED) {
                return;
            }
            mServerConnect.addData(bytes);
        }
    }

    /**
     * Despite its name, the method runs on a background thread, as its annotation shows.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(BinaryHolder holder) {
        try {
            byte[] frame = holder.getData();
            // Only frames of at least 3 bytes that start with the hex bytes 55 2A D3 are
            // considered; all others are ignored.
            if (frame.length < 3) {
                return;
            }
            String headerHex = ByteUtils.toHex(frame[0]);
            if (!headerHex.equalsIgnoreCase("55")) {
                return;
            }
            headerHex = ByteUtils.toHex(frame[1]);
            if (!headerHex.equalsIgnoreCase("2a")) {
                return;
            }
            headerHex = ByteUtils.toHex(frame[2]);
            if (!headerHex.equalsIgnoreCase("d3")) {
                return;
            }

            // Reads 16 bits starting at bit 48, which are bytes 6 and 7, and uses that value to
            // choose which frames are uploaded.
            int len = ByteUtils.bitsToInt(frame, 6 * 8, 2 * 8);
            switch (len) {
                case 32074:
                case 32084:
                case 32094:
                case 32124:
                    // Reads 30 bits starting at bit 80 and divides by 1000. For example, 123000
                    // gives 123.0, which has no fraction and is sent, while 123500 gives 123.5 and
                    // is dropped.
                    double timeStamp = ByteUtils.bitsToInt(frame, 80, 30) / 1000.0d;

                    // 只发送整秒时刻的数据
                    if ((Math.abs(timeStamp - (int) timeStamp) < 0.001)) {
                        write(frame);
                    }
                    break;
                // Frames with the selector 3042 are sent without any time filter.
                case 3042:
                    write(frame);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
