/*
 * Binder-facing entry point for the pipeline detector. Each AIDL call is forwarded to the
 * PipelineDetectorManager or PipelineListenerRegistry singleton. The class also owns EVENT_BUS,
 * the dedicated EventBus that links the manager, the registry and the connection events.
 */
package com.cyroto.gnssserver.pipeline.manager;

import android.os.IBinder;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.pipeline.IPipelineDetector;
import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;

import org.greenrobot.eventbus.EventBus;

public class PipelineDetectorService extends IPipelineDetector.Stub {
    /**
     * This is a separate EventBus instance rather than the default one, so pipeline subscribers
     * must register here to receive these events.
     */
    public final static EventBus EVENT_BUS = new EventBus();

    private static volatile PipelineDetectorService instance;

    public static PipelineDetectorService getInstance() {
        if (instance == null) {
            synchronized (PipelineDetectorService.class) {
                if (instance == null) {
                    instance = new PipelineDetectorService();
                }
            }
        }
        return instance;
    }

    private PipelineDetectorService() {

    }

    @Override
    public IBinder asBinder() {
        // Returns the singleton, which as a Stub is itself the Binder, so every client talks to
        // the same instance.
        return getInstance();
    }

    @Override
    public void connect(PipelineDetectorOption option) {
        PipelineDetectorManager.getInstance().connect(option);
    }

    @Override
    public void disConnect() {
        PipelineDetectorManager.getInstance().disconnect();
    }

    @Override
    public void writeDataToDevice(byte[] data) {
        PipelineDetectorManager.getInstance().writeData(data);
    }

    /**
     * Listeners are held by the registry, not by the service, and outlive individual calls.
     */
    @Override
    public void addListener(IPipelineDetectorListener listener) {
        PipelineListenerRegistry.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(IPipelineDetectorListener listener) {
        PipelineListenerRegistry.getInstance().removeListener(listener);
    }

    /**
     * Returns the manager's live status object, which later connection events keep changing.
     */
    @Override
    public PipelineDectorStatus getStatus() {
        return PipelineDetectorManager.getInstance().getStatus();
    }

    @Override
    public PipelineDetectorOption getPipelineDetectorOption() {
        return PipelineDetectorManager.getInstance().getOption();
    }
}
