/*
 * Runs a local RTK engine fed by named pipes under the app's data directory. startVirtualBoard
 * deletes any leftover pipe files and opens the three input pipes. It then initializes the engine
 * with all four paths, opens the position pipe, pushes settings, and starts the pipe thread and
 * the engine. stopVirtualBoard undoes this in reverse and deletes the files. requestOutputs asks
 * the receiver for 10 Hz raw and IMU data at most once per five seconds, and the remaining methods
 * read state or settings from the engine.
 */
package com.cyroto.gnssserver.receiver.rtk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.event.LogFrequencyCommand;
import com.cyroto.gnssserver.bus.event.OutputFrequencyCommand;
import com.cyroto.gnssserver.gnss.data.config.PdaRtkSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.rtklib.GNSSVarSettings;

import java.io.File;
import java.io.IOException;

public class VirtualBoard {
    @NonNull
    private final SdkPipeReader pipes;
    @NonNull
    private final RtkController rtkEngine;
    @NonNull
    private final String dataDir;
    /**
     * Time in milliseconds of the last output request that was sent; the starting value of 0 lets
     * the first call through.
     */
    private long lastOutputTime = 0;

    public VirtualBoard(@NonNull String dataDir) {
        this.dataDir = dataDir;
        this.rtkEngine = new RtkController();
        this.pipes = new SdkPipeReader();
    }

    /**
     * 创建rtklib依赖的相关管道
     * 命名管道在已存在的情况下,不能再创建
     */
    private boolean openPipes() {
        try {
            // The three input pipes are opened before initRtk, which receives all four paths; the
            // position pipe is opened only after initRtk succeeds. Any step that returns false
            // stops the chain and reports failure.
            if (!this.pipes.openHrcxPipe(this.pipePath("chcrtk_hrcx_pipe"))) {
                return false;
            }
            if (!this.pipes.openImuPipe(this.pipePath("chcrtk_imu_pipe"))) {
                return false;
            }
            if (!this.pipes.openRtcmPipe(this.pipePath("chcrtk_rtcm_pipe"))) {
                return false;
            }
            if (!this.rtkEngine.initRtk(this.pipePath("chcrtk_hrcx_pipe"), this.pipePath("chcrtk_imu_pipe"), this.pipePath("chcrtk_rtcm_pipe"), this.pipePath("chcrtk_position_pipe"))) {
                return false;
            }
            if (!this.pipes.openPositionPipe(this.pipePath("chcrtk_position_pipe"))) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();

            // 异常时按失败处理
            return false;
        }

        return true;
    }

    /**
     * 关闭rtklib相关的管道
     */
    private void closePipes() {
        this.pipes.closeAllPipes();
    }

    private void deletePipes() {
        this.deletePipe("chcrtk_hrcx_pipe");
        this.deletePipe("chcrtk_imu_pipe");
        this.deletePipe("chcrtk_rtcm_pipe");
        this.deletePipe("chcrtk_position_pipe");
    }

    /**
     * A missing file is skipped, and a delete error is printed without stopping the other
     * deletions.
     */
    private void deletePipe(@NonNull String pipe) {
        String path = this.pipePath(pipe);

        if (!FileUtils.exists(path)) {
            return;
        }

        try {
            FileUtils.deleteFile(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String pipePath(@NonNull String name) {
        return this.dataDir + File.separator + name;
    }

    public int getRtkState() {
        // Returns the engine's kernel version number as the state value.
        return this.rtkEngine.getKernelVersion();
    }

    /**
     * 获取RTK消息
     */
    public String getRtkMessage() {
        return rtkEngine.getKernelVersionString();
    }

    /**
     * 启动虚拟板
     */
    public boolean startVirtualBoard() {
        // 删除管道文件
        this.deletePipes();

        // 打开虚拟板所需的管道
        if (!this.openPipes()) {
            Log.e("_rtklib", "initVirtualBoard failed");
            // On failure, cleanup closes whatever pipes were opened and removes their files, so
            // the next start does not find them already present.
            this.closePipes();
            this.deletePipes();
            return false;
        }

        GNSSVarSettings varSettings = new GNSSVarSettings();
        // A fresh settings object goes through applyVarSettings, which forwards it only when its
        // ElevationMask and SampleGap are both positive.
        RtkConfig.applyVarSettings(varSettings);

        this.pipes.startPipeThread();
        // The pipe thread is started before the engine.
        this.rtkEngine.startRtk();

        return true;
    }

    /**
     * 停止虚拟板
     */
    public void stopVirtualBoard() {
        // Pipes are closed before the engine is stopped, and the files are deleted last.
        this.pipes.stopPipeThread();
        this.pipes.closeAllPipes();
        this.rtkEngine.stopRtk();
        this.deletePipes();
    }

    /**
     * 设置接收机输出原始观测数据和IMU数据,频率为10Hz
     * <p>
     * 该方法每5秒至多执行一次,不用担心因其频繁调用导致发送设置指令数多
     */
    public void requestOutputs() {
        long time = System.currentTimeMillis();
        // Example: a send at time T blocks a call at T+3000 and allows one at T+5000 or later.
        if (time < (lastOutputTime + 5000)) {
            return;
        }
        lastOutputTime = time;

        GnssToolApp.BUS.post(new OutputFrequencyCommand(EnumReceiverCmd.RECEIVER_CMD_SET_OUTPUT_HRCX_DATA, EnumDataFrequency.DATA_FREQUENCY_10HZ));
        GnssToolApp.BUS.post(new LogFrequencyCommand(EnumReceiverCmd.RECEIVER_CMD_SET_OUTPUT_IMU_INS_DATA, EnumDataFrequency.DATA_FREQUENCY_10HZ));
    }

    /**
     * 获取RTK相关设置
     */
    public PdaRtkSettings getRtkSettings() {
        // Reads the engine's current values, not the receiver's stored settings.
        return RtkConfig.readVarSettings();
    }
}
