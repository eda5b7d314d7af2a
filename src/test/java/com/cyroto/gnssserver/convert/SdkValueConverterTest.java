package com.cyroto.gnssserver.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chc.gnss.sdk.CHC_CMDResponse;
import com.chc.gnss.sdk.CHC_DATA_FREQUENCY;
import com.chc.gnss.sdk.CHC_GNSS_IO_ID;
import com.chc.gnss.sdk.CHC_JT808Info;
import com.chc.gnss.sdk.CHC_OEM_TYPE;
import com.chc.gnss.sdk.CHC_RECEIVER_TYPE;
import com.chc.gnss.sdk.CHC_Receiver;
import com.chc.gnss.sdk.CHC_ReceiverRef;
import com.chc.gnss.sdk.CHC_SOLVE_STATUS;
import com.cyroto.gnssserver.gnss.data.receiver.CmdResponse;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;

import org.junit.Test;

/**
 * Enum pairs go through EnumSwitchMap's numbers, not through ordinals, which differ between the
 * app and SDK enums (the app's response status has UNKNOWN first; GNSS_IO_ID_NONE pairs with
 * CURRENT).
 */
public class SdkValueConverterTest {

    @Test
    public void enumPairsFollowTheSwitchTables() {
        assertEquals(CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_1HZ,
                SdkValueConverter.toSdk(EnumDataFrequency.DATA_FREQUENCY_1HZ));
        // 25S has no SDK counterpart.
        assertEquals(CHC_DATA_FREQUENCY.CHC_DATA_FREQUENCY_OFF,
                SdkValueConverter.toSdk(EnumDataFrequency.DATA_FREQUENCY_25S));
        assertEquals(CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_CURRENT, SdkValueConverter.toSdk(EnumGnssIoId.GNSS_IO_ID_NONE));
        assertEquals(EnumSolveStatus.SOLVE_STATUS_FIX, SdkValueConverter.toSolveStatus(CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FIX));

        // An occupied link makes the dispatcher disconnect; an error reply must not.
        assertTrue(settingResponse("CHC_RESPONSE_STATUS_OCCUPIED").isResponseStatusOccupied());
        assertFalse(settingResponse("CHC_RESPONSE_STATUS_ERR").isResponseStatusOccupied());
    }

    @Test
    public void aJt808RecordWrittenBackStaysEnabled() {
        CHC_JT808Info info = new CHC_JT808Info();
        CHC_Receiver.CHCGetJT808Info(reply("JT808Info,ip=10.0.0.8,port=7000,enable=1"), info);
        assertEquals(1, SdkValueConverter.toSdk(SdkValueConverter.toDataRecord(info)).getEnable());
    }

    /** The receiver's setting reply as the stand-in SDK reads it from the link. */
    private static CmdResponse settingResponse(String status) {
        CHC_CMDResponse response = new CHC_CMDResponse();
        CHC_Receiver.CHCGetSettingResponse(reply("SettingResponse,status=" + status), response);
        return SdkValueConverter.toCmdResponse(response);
    }

    private static CHC_ReceiverRef reply(String line) {
        CHC_ReceiverRef ref = new CHC_ReceiverRef("", CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC,
                CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO);
        CHC_Receiver.CHCReceiveData(ref, ("$ASW," + line + "\r\n").getBytes());
        assertEquals(1, CHC_Receiver.CHCParseData(ref));
        return ref;
    }
}
