/*
 * Starts the receiver's initial background jobs in a fixed order: elevation-mask watching,
 * function queries, RTK startup and camera queries.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.receiver.scheduler.CameraQueryScheduler;
import com.cyroto.gnssserver.receiver.scheduler.ElevationMaskWatcher;
import com.cyroto.gnssserver.receiver.scheduler.FunctionQueryScheduler;
import com.cyroto.gnssserver.receiver.scheduler.RtkStartupController;

public class ConfigTaskRunner {

    private static volatile ConfigTaskRunner instance;

    public static ConfigTaskRunner getInstance() {
        if (instance == null) {
            synchronized (ConfigTaskRunner.class) {
                if (instance == null) {
                    instance = new ConfigTaskRunner();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds new scheduler objects and keeps no reference to them, so their lifetime is
     * whatever each start method arranges.
     */
    void runInitTasks(){
        new ElevationMaskWatcher().startWatching();
        new FunctionQueryScheduler().scheduleFunctionQueries();
        new RtkStartupController().start();
        new CameraQueryScheduler().scheduleCameraQueries();
    }
}
