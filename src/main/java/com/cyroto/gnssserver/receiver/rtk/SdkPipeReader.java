/*
 * Connects the receiver SDK's RtkLib pipes to named channels and feeds their data back into
 * DataRecorder. Each open method configures one pipe, for position, RTCM, HRCX or IMU data.
 * startPipeThread runs a loop that parses pending pipe data and forwards each decoded message to
 * DataRecorder.handleMessage, and closeAllPipes tears all four pipes down. Every SDK call runs
 * under the lock obtained from DataRecorder, so configuring, parsing and closing never overlap
 * with each other or with DataRecorder code that holds the same lock. All of them do nothing when
 * DataRecorder has no receiver reference.
 */
package com.cyroto.gnssserver.receiver.rtk;

import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chc.gnss.sdk.CHC_MessageInfo;
import com.chc.gnss.sdk.CHC_PipeInfo;
import com.chc.gnss.sdk.CHC_Receiver;
import com.chc.gnss.sdk.CHC_ReceiverRef;
import com.chc.gnss.sdk.CHC_TRANSFER_DATA;
import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.receiver.ReceiverController;

class SdkPipeReader {
    /**
     * Borrowed from DataRecorder rather than created here, so the receiver reference is only
     * touched under one shared monitor.
     */
    @NonNull
    private final Object lock = DataRecorder.getInstance().getLock();

    @Nullable
    private CHC_ReceiverRef getReceiverRef() {
        return DataRecorder.getInstance().getReceiverRef();
    }

    /**
     * Returns false both when there is no receiver reference and when the SDK returns a nonzero
     * code. The CHC_PipeInfo is deleted right after the config call, whatever the result.
     */
    private boolean writePipe(@NonNull String pipeName, CHC_TRANSFER_DATA transferData) {
        synchronized (lock) {
            CHC_ReceiverRef receiverRef = getReceiverRef();
            if (receiverRef == null) return false;

            CHC_PipeInfo pipeInfo = new CHC_PipeInfo();
            pipeInfo.setPipeName(pipeName);
            pipeInfo.setPipeType(transferData);

            int result = CHC_Receiver.CHCConfigSdkRtkLibPipe(receiverRef, pipeInfo);
            pipeInfo.delete();
            return result == 0;
        }
    }

    public boolean openPositionPipe(@NonNull String pipeName) {
        return writePipe(pipeName, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_POSINFO);
    }

    public boolean openRtcmPipe(@NonNull String pipeName) {
        return writePipe(pipeName, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_RTCM);
    }

    public boolean openHrcxPipe(@NonNull String pipeName) {
        return writePipe(pipeName, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_HRCX);
    }

    public boolean openImuPipe(@NonNull String pipeName) {
        return writePipe(pipeName, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_IMU);
    }

    /**
     * One loop step. When parsing reports a nonzero result, a message is fetched and handed on and
     * the step returns at once, so consecutive messages are drained without delay. Otherwise the
     * thread sleeps 50 ms outside the lock, which lets other holders of the lock in between polls.
     */
    private void readPipeData() {
        try {
            synchronized (lock) {
                CHC_ReceiverRef receiverRef = DataRecorder.getInstance().getReceiverRef();
                if (receiverRef == null) return;
                int ret = CHC_Receiver.CHCParseRTKlibData(receiverRef);
                if (ret != 0) {
                    CHC_MessageInfo messageInfo = new CHC_MessageInfo();
                    CHC_Receiver.CHCGetMessageInfoEx(receiverRef, messageInfo);
                    DataRecorder.getInstance().handleMessage(messageInfo);
                    messageInfo.delete();
                    return;
                }
            }
            Thread.sleep(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private volatile boolean running;

    public void stopPipeThread() {
        running = false;
        Log.e("_rtklib", "isSdkPipeThreadRunning = false");
    }

    public void startPipeThread() {
        ReceiverController.getInstance().setUseRtkLib(true);
        running = true;
        Thread pipeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On Android a lower value means higher priority, so -1 is slightly favoured
                    // over the default of 0.
                    Process.setThreadPriority(-1);
                    // The flag is set before the new thread starts. The loop ends only after
                    // stopPipeThread clears it, and the current step finishes first.
                    while (true) {
                        if (!running) {
                            break;
                        }
                        readPipeData();
                    }
                    Log.e("_rtklib", "SdkPipeThread end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "Sdk Read Pipe Thread");
        pipeThread.start();
    }

    /**
     * Close results are only logged, not returned; all four closes are attempted even if an
     * earlier one fails.
     */
    public void closeAllPipes() {
        synchronized (lock) {
            CHC_ReceiverRef receiverRef = getReceiverRef();
            if (receiverRef == null) return;
            int result1 = CHC_Receiver.CHCSdkRtkLibPipeClose(receiverRef, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_POSINFO);
            int result2 = CHC_Receiver.CHCSdkRtkLibPipeClose(receiverRef, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_RTCM);
            int result3 = CHC_Receiver.CHCSdkRtkLibPipeClose(receiverRef, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_HRCX);
            int result4 = CHC_Receiver.CHCSdkRtkLibPipeClose(receiverRef, CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_IMU);
            Log.e("_rtklib", "close position pipe result:" + result1);
            Log.e("_rtklib", "close rtcm pipe result:" + result2);
            Log.e("_rtklib", "close hrcx pipe result:" + result3);
            Log.e("_rtklib", "close imu  pipe result:" + result4);
        }
    }
}
