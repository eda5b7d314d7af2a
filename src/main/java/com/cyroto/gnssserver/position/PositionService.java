/*
 * Keeps the latest surveyed position and pushes it to remote IPositionListener clients through the
 * binder interface. Position replies and non-magnetic tilt responses arrive from the GnssService
 * event bus, are converted by PositionConverter, stored as currentPosition and broadcast. The mode
 * field records which source produced the last stored fix and decides whether later RTK replies
 * are accepted. The service registers with the bus when a listener is added and unregisters when
 * removeListener leaves none.
 */
package com.cyroto.gnssserver.position;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.IPositionListener;
import com.cyroto.gnssserver.IPositionSource;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.NoneMagneticTiltResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.position.mode.PositionMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionService extends IPositionSource.Stub {

    @NonNull private final PositionConverter converter;
    /**
     * Starts in RTK mode, so position replies are accepted without a time check until the first
     * tilt fix arrives.
     */
    @NonNull private PositionMode mode;
    /**
     * Holds an empty record until the first accepted fix, and getCurrentPosition returns it as is.
     */
    @NonNull private SurveyPointPositionInfo currentPosition;
    @NonNull private final RemoteCallbackList<IPositionListener> listeners;

    private PositionService() {
        super();
        converter = new PositionConverter();
        mode = PositionMode.NORMAL_RTK_POSITION;
        currentPosition = new SurveyPointPositionInfo();
        listeners = new RemoteCallbackList<>();
    }

    public static PositionService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void handleRtkPosition(@NonNull final PositionInfo positionInfo) {
        // 把数据转为 SurveyPointPositionInfo
        final SurveyPointPositionInfo position = converter.fromPositionInfo(positionInfo);
        // 切换为 RTK 数据模式
        mode = PositionMode.NORMAL_RTK_POSITION;
        currentPosition = position;
        // 推送至接口
        broadcast(position);
    }

    private void handleImuPosition(@NonNull final NoneMagneticTiltInfo tiltInfo) {
        // 把数据转为 SurveyPointPositionInfo
        final SurveyPointPositionInfo position = converter.fromTiltInfo(tiltInfo);
        // 切换至 IMU 数据模式
        mode = PositionMode.IMU_POSITION;
        currentPosition = position;
        // 推送至接口
        broadcast(position);
    }

    /**
     * beginBroadcast and finishBroadcast must be paired and cannot overlap, so the lock on
     * listeners serialises broadcasts from the two event handlers, and the finally block closes
     * each broadcast even if something inside fails. A RemoteException from one client is logged
     * and the loop moves on to the remaining clients.
     */
    private void broadcast(@NonNull final SurveyPointPositionInfo position) {
        synchronized (listeners) {
            try {
                final int cnt = listeners.beginBroadcast();
                for (int i = 0; i < cnt; i++) {
                    try {
                        listeners.getBroadcastItem(i).onCoordinatePosition(position);
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                listeners.finishBroadcast();
            }
        }
    }

    /**
     * In IMU mode an RTK reply is accepted only if its GPS second differs from the stored fix's by
     * at least 2000. For example, with a stored 100000 an incoming 101500 is dropped, while 102000
     * is taken and switches the mode back to RTK, so RTK replies close to a tilt-corrected fix do
     * not overwrite it.
     */
    private boolean shouldUpdate(float second) {
        if (mode == PositionMode.NORMAL_RTK_POSITION) {
            return true;
        } else {
            return Math.abs(second - currentPosition.getGpsTime().getSecond()) >= 2 * 1000.0f;
        }
    }

    //==============================================================================================
    // 影响接口的方法
    //==============================================================================================

    @Override
    public void addListener(IPositionListener listener) {
        if (listener != null) {
            synchronized (this) {
                listeners.register(listener);
                // The first added listener subscribes the service to the bus; the isRegistered
                // check keeps later adds from registering it a second time, which EventBus
                // rejects.
                if (!GnssService.BUS.isRegistered(this)) {
                    GnssService.BUS.register(this);
                }
            }
        }
    }

    @Override
    public void removeListener(IPositionListener listener) {
        if (listener != null) {
            synchronized (this) {
                listeners.unregister(listener);
                // Once the last listener is removed the service leaves the bus, so incoming events
                // stop being converted and broadcast.
                if (listeners.getRegisteredCallbackCount() <= 0) {
                    if (GnssService.BUS.isRegistered(this)) {
                        GnssService.BUS.unregister(this);
                    }
                }
            }
        }
    }

    @NonNull
    public SurveyPointPositionInfo getCurrentPosition() {
        return currentPosition;
    }

    //==============================================================================================
    // 事件订阅方法
    //==============================================================================================

    @SuppressWarnings({"WeakerAccess", "unused"})
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = false)
    public void onEventBackgroundThread(PositionCourseReply reply) {
        final PositionInfo info = reply.getPosition();
        if (shouldUpdate(info.getGpsTime().getSecond())) {
            handleRtkPosition(info);
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = false)
    public void onEventBackgroundThread(NoneMagneticTiltResponse response) {
        final NoneMagneticTiltInfo tilt = response.getNoneMagneticTilt();
        // Tilt data is used only when its control status flag is set; it is taken regardless of
        // the current mode and switches the service to IMU mode.
        if (tilt.isControlStatus()) {
            handleImuPosition(tilt);
        }
    }

    /**
     * The holder class defers creating the single instance until the first getInstance call, and
     * class initialisation ensures it is built only once.
     */
    private static final class InstanceHolder {
        private static final PositionService INSTANCE = new PositionService();
    }
}
