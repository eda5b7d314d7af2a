/*
 * Copies device-information records from the CHC SDK, field by field, into the app's receiver
 * models: antenna data, an adaptive CORS account, a device UID, electronic-fence state and
 * hardware identity. Each method is static and stands alone. All but the hardware conversion
 * return null for a null input, while toHardwareInfo has no null check and relies on its caller to
 * pass a real object.
 */
package com.cyroto.gnssserver.convert;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chc.gnss.sdk.CHC_AdaptiveCORSAccount;
import com.chc.gnss.sdk.CHC_AntennaInfo;
import com.chc.gnss.sdk.CHC_ElectronicFenceGet;
import com.chc.gnss.sdk.CHC_Encryption_request;
import com.chc.gnss.sdk.CHC_HardwareInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ElectronicFenceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.HardwareInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverDeviceUid;
import com.cyroto.gnssserver.gnss.data.receiver.SwasAccount;

/**
 * 设备信息相关的实体类的转换类
 */
public class DeviceInfoConverter {

    @Nullable
    public static AntennaInfo toAntennaInfo(@Nullable CHC_AntennaInfo antennaInfo) {
        if (antennaInfo == null) {
            return null;
        }
        AntennaInfo getAntennaInfo = new AntennaInfo();
        getAntennaInfo.setAntennaName(antennaInfo.getAntennaName());
        getAntennaInfo.setAntennaRadius(antennaInfo.getAntennaRadius());
        getAntennaInfo.setHighFromBottom(antennaInfo.getHighFromBottom());
        getAntennaInfo.setHightFromPhaseCenter(antennaInfo.getHightFromPhaseCenter());
        return getAntennaInfo;

    }

    @Nullable
    public static SwasAccount toSwasAccount(@Nullable CHC_AdaptiveCORSAccount entity) {
        if (entity == null) {
            return null;
        }
        // The SDK's adaptive CORS account is carried over as a SwasAccount, with the user name and
        // password copied unchanged.
        SwasAccount account = new SwasAccount();
        account.setUserName(entity.getUserName());
        account.setPassword(entity.getPassword());


        return account;
    }

    @Nullable
    public static ReceiverDeviceUid toReceiverDeviceUid(@Nullable CHC_Encryption_request entity) {
        if (entity == null) {
            return null;
        }
        ReceiverDeviceUid deviceUid = new ReceiverDeviceUid();
        // Only the UID of the SDK encryption request is read into the result.
        deviceUid.setDeviceUid(entity.getUid());
        return deviceUid;
    }

    /**
     * Callers must handle a null result, because a null fenceGet returns null.
     */
    public static ElectronicFenceInfo toElectronicFenceInfo(@Nullable CHC_ElectronicFenceGet fenceGet) {
        if (fenceGet == null) {
            return null;
        }
        ElectronicFenceInfo fenceInfo = new ElectronicFenceInfo();
        // The enable flag passes through BaseConverter.convert before it is stored as the fence
        // check, while fence status and device status are copied as they are.
        fenceInfo.setFenceCheck(BaseConverter.convert(fenceGet.getElectronicFenceEnable()));
        fenceInfo.setFenceStatus(fenceGet.getElectronicFenceStatus());
        fenceInfo.setDeviceStatus(fenceGet.getDeviceStatus());

        return fenceInfo;
    }

    @NonNull
    public static HardwareInfo toHardwareInfo(@NonNull CHC_HardwareInfo info) {
        // A null info fails with a NullPointerException on the first getter call, since nothing
        // guards against it; the main-board version comes from getMainBoardVer.
        HardwareInfo hardwareInfo = new HardwareInfo();
        hardwareInfo.setMachineType(info.getMachineType());
        hardwareInfo.setSn(info.getSn());
        hardwareInfo.setPn(info.getPn());
        hardwareInfo.setRadioType(info.getRadioType());
        hardwareInfo.setGprsType(info.getGprsType());
        hardwareInfo.setBtType(info.getBtType());
        hardwareInfo.setHardNum(info.getHardNum());
        hardwareInfo.setChipNum(info.getChipNum());
        hardwareInfo.setMainBoardType(info.getMainBoardType());
        hardwareInfo.setMainBoardVersion(info.getMainBoardVer());

        return hardwareInfo;
    }

}
