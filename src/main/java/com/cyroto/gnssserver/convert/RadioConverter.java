/*
 * Maps radio settings in both directions between the app's models and the CHC SDK. An app
 * RadioInfo, with its optional advanced properties, becomes a CHC_RadioInfo, and an SDK
 * channel-inspection array is turned back into app objects. The conversion nests: toRadioInfo
 * calls toRadioAdvanceProperty, and toRadioChannelInspectArray converts each element through
 * toRadioChannelInspect, which maps its status through toChannelInspectStatus. A null input at any
 * of these levels yields null at that level.
 */
package com.cyroto.gnssserver.convert;

import android.support.annotation.Nullable;

import com.chc.gnss.sdk.CHC_RADIO_CHANNEL_INSPECT_STATUS;
import com.chc.gnss.sdk.CHC_RadioAdvanceProperty;
import com.chc.gnss.sdk.CHC_RadioChannelInspect;
import com.chc.gnss.sdk.CHC_RadioChannelInspectArray;
import com.chc.gnss.sdk.CHC_RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelInspectStatus;
import com.cyroto.gnssserver.gnss.data.receiver.RadioAdvanceProperty;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspect;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelInspectArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;

/**
 * 电台相关的实体类的转换类
 */
public class RadioConverter {

    /**
     * Package-private and reads the model's fields directly. The protocol goes through
     * BaseConverter.convert, while baudrate, frequency, power and stepper are copied as they are.
     */
    @Nullable
    static CHC_RadioInfo toRadioInfo(
            @Nullable RadioInfo radioInfo) {
        if (radioInfo == null) {
            return null;
        }
        CHC_RadioInfo sdkRadioInfo = new CHC_RadioInfo();
        sdkRadioInfo.setBaudrate(radioInfo.baudrate);
        sdkRadioInfo.setFrequency(radioInfo.frequency);
        sdkRadioInfo.setPower(radioInfo.power);
        sdkRadioInfo.setProtocol(BaseConverter.convert(radioInfo.protocol));
        sdkRadioInfo.setStepper(radioInfo.stepper);
        CHC_RadioAdvanceProperty radioAdvanceProperty = toRadioAdvanceProperty(
                radioInfo.satelProperty);
        // The advanced property is set only when satelProperty is non-null, so a missing one
        // leaves whatever the new CHC_RadioInfo holds by default.
        if (radioAdvanceProperty != null) {
            sdkRadioInfo.setSatelProperty(radioAdvanceProperty);
        }

        return sdkRadioInfo;
    }

    @Nullable
    private static CHC_RadioAdvanceProperty toRadioAdvanceProperty(
            @Nullable RadioAdvanceProperty radioInfo) {
        if (radioInfo == null) {
            return null;
        }
        CHC_RadioAdvanceProperty property = new CHC_RadioAdvanceProperty();
        // All three advanced fields, FEC enable, sensitivity and callsign, pass through
        // BaseConverter.convert before they are stored.
        property.setFecEnable(BaseConverter.convert(radioInfo.fecEnable));
        property.setSensitivity(BaseConverter.convert(radioInfo.sensitivity));
        property.setCallsign(BaseConverter.convert(radioInfo.callsign));
        return property;
    }

    public static RadioChannelInspectArray toRadioChannelInspectArray(CHC_RadioChannelInspectArray entity) {
        if (entity == null) {
            return null;
        }
        RadioChannelInspectArray radioChannelInspectArray = new RadioChannelInspectArray();

        CHC_RadioChannelInspect[] radioChannelInspects = entity.getItems();
        // The output array is sized from the SDK item array, not from getLength(). A null item
        // array leaves the inspect list unset, but the length is still copied below.
        if (radioChannelInspects != null) {
            RadioChannelInspect[] items = new RadioChannelInspect[radioChannelInspects.length];
            for (int i = 0, itemsLength = items.length; i < itemsLength; i++) {
                // A null SDK element becomes a null entry at the same position, because
                // toRadioChannelInspect returns null for it.
                items[i] = toRadioChannelInspect(radioChannelInspects[i]);
            }
            radioChannelInspectArray.setRadioChannelInspects(items);
        }
        // The length comes straight from the SDK and is not checked against the number of items.
        // For example, three items with a reported length of 5 are stored unchanged.
        radioChannelInspectArray.setLenght(entity.getLength());

        return radioChannelInspectArray;
    }

    private static RadioChannelInspect toRadioChannelInspect(CHC_RadioChannelInspect entity) {
        if (entity == null) {
            return null;
        }
        RadioChannelInspect radioChannelInspect = new RadioChannelInspect();
        radioChannelInspect.setChannelID(entity.getChannelID());
        radioChannelInspect.setChannelFrq(entity.getChannelFrq());
        radioChannelInspect.setDb(entity.getDb());
        // The SDK status goes through toChannelInspectStatus, so an unmapped status leaves the
        // inspect status null.
        radioChannelInspect.setInspectStatus(toChannelInspectStatus(entity.getStatus()));

        return radioChannelInspect;
    }

    /**
     * A null status throws a NullPointerException from the switch. An SDK constant with no case
     * here falls through to the null return.
     */
    private static EnumRadioChannelInspectStatus toChannelInspectStatus(CHC_RADIO_CHANNEL_INSPECT_STATUS entity) {
        switch (entity) {
            case CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_AVERAGE;
            case CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_CHECKING;
            case CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_ERROR_ERRORCHANNEL;
            case CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_GOOD;
            case CHC_RADIO_CHANNEL_LIST_INSPECT_POOR:
                return EnumRadioChannelInspectStatus.CHC_RADIO_CHANNEL_LIST_INSPECT_POOR;
        }
        return null;
    }
}
