/*
 * Stand-in for the correction-service SDK's cloud log codes: NTRIP client events and RTCM
 * manager events that are reported as status codes and saved as cloud logs.
 */
package com.qx.wz.dataservice.common;

public enum CloudLogCode {
    NTRIP_START(3001, "ntrip start"),
    NTRIP_STOP(3002, "ntrip stop"),
    NTRIP_THREAD_START(3003, "ntrip thread start"),
    NTRIP_THREAD_FINISH(3004, "ntrip thread finish"),
    NTRIP_ALREADY_CONNECT(3005, "ntrip connected"),
    NTRIP_FINILLY_CLOSE(3006, "ntrip closed"),
    NTRIP_UNAUTHORIZED(3007, "ntrip unauthorized"),
    NTRIP_ICY_200_OK(3008, "ntrip ICY 200 OK"),
    NTRIP_SOURCETABLE_200_OK(3009, "ntrip SOURCETABLE 200 OK"),
    NTRIP_UNKNOWN_ERROR(3010, "ntrip unknown reply"),
    NTRIP_TIMEOUT(3011, "ntrip read timeout"),
    NTRIP_TIMEOUT_MANYTIMES(3012, "ntrip read timeout many times"),
    NTRIP_TIMEOUT_ALREADY_CLOSE(3013, "ntrip read timeout, socket closed"),
    NTRIP_IO_ERROR(3014, "ntrip io error"),
    NTRIP_WIRTE_IO_ERROR(3015, "ntrip write io error"),
    NTRIP_RUNTIME_ERROR(3016, "ntrip runtime error"),
    RTCM_SENDGGA(4001, "rtcm send gga"),
    RTCM_MAX_USER(4002, "rtcm max user"),
    RTCM_NO_USER(4003, "rtcm no user"),
    RTCM_REQUESTMANYTIME(4004, "rtcm account request failed many times"),
    SAVE_TRACK_FAILURE(4005, "save track failure");

    private final int code;
    private final String msg;

    CloudLogCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
