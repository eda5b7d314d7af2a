/*
 * Decodes RTCM version 3 frames from binary payloads on GnssToolApp.BUS and republishes
 * coordinate-system messages on GnssService.BUS. ReceiverController splits each payload into
 * TransmissionInfo entries. These are routed by message number to type-specific parsers, which
 * fill a fresh info object and post a reply. Type 1021 must be seen first: until then, the
 * transformReceived flag keeps types 1023 and 1025–1027 from being posted.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.BinaryPayload;
import com.cyroto.gnssserver.event.GeoidModelInfoReply;
import com.cyroto.gnssserver.event.ProjectionInfoReply;
import com.cyroto.gnssserver.event.TransformInfoReply;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.cyroto.gnssserver.util.ByteUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RTCM3协议原始数据
 */
public class RtcmV3Parser {
    private static volatile RtcmV3Parser instance;
    /**
     * The shared ReceiverController does both the frame splitting and the per-type field decoding.
     */
    private ReceiverController rtcmParser;
    public static RtcmV3Parser getInstance() {
        if (null == instance) {
            synchronized (RtcmV3Parser.class) {
                if (null == instance) {
                    instance = new RtcmV3Parser();
                }
            }
        }

        return instance;
    }
    private RtcmV3Parser() {
        rtcmParser=ReceiverController.getInstance();
        // Registration happens in the constructor, so payloads are only received after getInstance
        // has been called once.
        GnssToolApp.BUS.register(this);
    }

    /**
     * Once a 1021 message sets it, it stays true; nothing in this class resets it.
     */
    private boolean transformReceived =false;
    /**
     * Synchronized so that payloads delivered on different background threads are each parsed
     * whole, one at a time.
     */
    private synchronized void parseRtcmData(byte[] data) {
        TransmissionInfoArray rtcmData=rtcmParser.getTransmissionInfoList(data);
        if (rtcmData== null) {
            // A null list drops the whole payload after logging.
            LogWrapper.e( "parseRtcmv3Data:rtcmDatas == null");
            return;
        }
        for (TransmissionInfo info : rtcmData.getInfos()) {
            dispatchByCmdId(info);
        }
    }
    /*
    获取投影参数
    类型1021：坐标转换信息
    类型1023：大地水准面信息
    类型1025、1026、1027：投影信息
    * */
    private void dispatchByCmdId(TransmissionInfo info){
        // Message numbers other than 1021, 1023 and 1025–1027 are ignored.
        int cmdId = info.getCmdId();
        switch (cmdId) {
            case 1021:
                handleType1021(info);
                break;

            case 1023:
                handleType1023(info);
                break;

            case 1025:
                handleType1025(info);
                break;

            case 1026:
                handleType1026(info);
                break;

            case 1027:
                handleType1027(info);
                break;

            default:
                break;
        }
    }

    private void handleType1021(TransmissionInfo info) {
        TransformInfo data=new TransformInfo();
        rtcmParser.parseRtcm3DataType1021(info,data);
        TransformInfoReply rsp=new TransformInfoReply(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3TRANSFORMINFO,
                data);
        GnssService.BUS.post(rsp);
        // The flag is set after posting, so this 1021 reply always goes out; later geoid and
        // projection messages, including ones in the same payload, are then accepted.
        transformReceived =true;
    }

    private void handleType1023(TransmissionInfo info) {
        if (transformReceived){
            GeoidModelInfo data=new GeoidModelInfo();
            rtcmParser.parseRtcm3DataType1023(info,data);
            GeoidModelInfoReply rsp=new GeoidModelInfoReply(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3GEOIDMODELINFO,
                    data);
            GnssService.BUS.post(rsp);
        }
    }

    private void handleType1025(TransmissionInfo info) {
        if (transformReceived){
            ProjectionInfo data=new ProjectionInfo();
            rtcmParser.parseRtcm3DataType1025(info,data);
            ProjectionInfoReply rsp=new ProjectionInfoReply(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO,
                    data);
            GnssService.BUS.post(rsp);
        }
    }

    private void handleType1026(TransmissionInfo info) {
        if (transformReceived){

            ProjectionInfo data=new ProjectionInfo();
            rtcmParser.parseRtcm3DataType1026(info,data);
            // Types 1025, 1026 and 1027 all post ProjectionInfoReply with the same command, so
            // subscribers cannot tell them apart by command.
            ProjectionInfoReply rsp=new ProjectionInfoReply(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO,
                    data);
            GnssService.BUS.post(rsp);
        }
    }

    private void handleType1027(TransmissionInfo info) {
        if (transformReceived){
            ProjectionInfo data=new ProjectionInfo();
            rtcmParser.parseRtcm3DataType1027(info,data);
            ProjectionInfoReply rsp=new ProjectionInfoReply(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO,
                    data);
            GnssService.BUS.post(rsp);
        }
    }

    public void reset(){
    }
    /**
     * Payloads are skipped until DataRecorder reports initialized; any exception from parsing is
     * logged here and not passed back to the bus.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BinaryPayload binaryPayload) {
        try {
            if  (null == rtcmParser) {
                return;
            }
            if (!DataRecorder.getInstance().initialized) {
                return;
            }
            byte[] data = ByteUtils.copyFrom(binaryPayload.getData(), 0);
            parseRtcmData(data);
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }
}
