/*
 * Runs an Android bound service through which client apps register GNSS listeners and obtain
 * binders for shared sub-services such as coordinates, receiver control and range finding.
 * onCreate joins the static event bus, prepares the connection watcher and coordinate service,
 * registers the command receiver, connects the receiver when settings allow and takes a wake lock;
 * onDestroy undoes these steps. Bus events are handled on background threads and relayed to the
 * listeners in mCallbacks, which is also the lock shared with the binder's listener methods.
 * Provider enabled and disabled events first post a status event that listeners receive as a
 * status change.
 */
package com.cyroto.gnssserver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cyroto.gnssserver.antenna.AntennaService;
import com.cyroto.gnssserver.app.GnssServerEnvironment;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.AvailabilityCheck;
import com.cyroto.gnssserver.bus.GnssInfoHolder;
import com.cyroto.gnssserver.bus.LabelHolder;
import com.cyroto.gnssserver.bus.NamedResult;
import com.cyroto.gnssserver.bus.TextHolder;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.diff.client.ConnectionWatcher;
import com.cyroto.gnssserver.debug.Debugger;
import com.cyroto.gnssserver.debug.IDebugger;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.listener.GnssCallbackList;
import com.cyroto.gnssserver.listener.ListenerRegistration;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.config.SettingsManager;
import com.cyroto.gnssserver.coordinate.CoordinateService;
import com.cyroto.gnssserver.cornersurvey.CornerSurveyService;
import com.cyroto.gnssserver.echosounder.EchoSounderService;
import com.cyroto.gnssserver.pipeline.manager.PipelineDetectorService;
import com.cyroto.gnssserver.position.PositionService;
import com.cyroto.gnssserver.firmware.EventHub;
import com.cyroto.gnssserver.rangefinder.manager.RangeFinderService;
import com.cyroto.gnssserver.event3.TsDetectorFactory;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.ts.ITsDetector;
import com.cyroto.gnssserver.util.AppVersionUtil;
import com.cyroto.gnssserver.util.ForegroundNotification;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GnssService extends Service {

    /**
     * Boolean intent extra read by onBind; when true, the service starts its foreground
     * notification, and onDestroy removes it again.
     */
    public static final String USE_FOREGROUND_KEY = "use_foreground_key";
    public static final String TAG = "GnssService";
    public static  GnssService sGnssService;
    /**
     * Shared static bus that carries the holder events handled below; logging of posts with no
     * subscriber is turned off, so such events are dropped quietly.
     */
    public final static EventBus BUS = EventBus.builder()
            .logNoSubscriberMessages(false)
            .build();
    /**
     * Set only through setIsHaveAllPermission and never reset here, so once true it stays true for
     * the process; clients read it through isHaveAllPermission.
     */
    private static boolean sIsHaveGnssToolPermission = false;

    public static void setIsHaveAllPermission() {
        sIsHaveGnssToolPermission = true;
        LogWrapper.i("获取所有权限");
    }

    public static ITsDetector getTsDetector() {
        return TsDetectorFactory.getInstance();
    }

    private IntentFilter intentFilter = new IntentFilter(
            "com.cyroto.gnssserver.COMMAND");
    private GnssBroadcastReceiver receiver = new GnssBroadcastReceiver();
    @Override
    public void onCreate() {
        super.onCreate();
        sGnssService = this;
        // Makes the @Subscribe handlers below receive events; onDestroy unregisters, so nothing is
        // relayed once the service is gone.
        BUS.register(this);
        // Created before the broadcast receiver is registered, so no CORS login is posted unheard.
        ConnectionWatcher.getInstance();
        // Loads the coordinate system file before clients can reach the coordinate binder.
        CoordinateService.getInstance().init();
        // onDestroy picks its unregistration path from the same isLocalBroadcast flag, so both
        // calls must see the same value for the receiver to be removed from the registry it was
        // added to.
        if (ReceiverCmdManager.getInstance().isLocalBroadcast()){
            LocalBroadcastManager.getInstance(GnssToolApp.getInstance().getContext()).registerReceiver(receiver, intentFilter);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Client apps send the commands, and from Android 14 a receiver must say so.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // A connection is attempted only when settings report availability; otherwise the service
        // starts without connecting the receiver.
        if (SettingsManager.getInstance().isAvailable()) {
            ReceiverConnectManager.getInstance().connect();
        }
        Log.d("GnssService---------", "onCreate");
        // Held for the service's whole life and released in onDestroy.
        WakeLockManager.getInstance().acquire(this);
    }

    @Override
    public void onDestroy() {
        // Tears down roughly in reverse of onCreate: disconnect the receiver, drop the command
        // receiver, release the wake lock, then leave the bus.
        ReceiverConnectManager.getInstance().disConnect();
        if (ReceiverCmdManager.getInstance().isLocalBroadcast()){
            LocalBroadcastManager.getInstance(GnssToolApp.getInstance().getContext()).unregisterReceiver(receiver);
        } else {
            unregisterReceiver(receiver);
        }
        WakeLockManager.getInstance().release();
        BUS.unregister(this);

        // Only a bind that asked for foreground mode started the notification, so stopping is
        // conditional; passing true also removes the notification.
        if (mIsUseForeground) {
            stopForeground(true);
        }
        Log.d("GnssService---------", "onDestroy");
        super.onDestroy();
    }

    /**
     * Binder handed to every client by onBind; its calls arrive on binder threads, so the listener
     * methods lock mCallbacks just as the bus handlers do.
     */
    private final IGnssServiceBinder.Stub mBinder = new IGnssServiceBinder.Stub() {
        // A null listener is ignored. The provider, minTime and minDistance are kept in a
        // ListenerRegistration stored as the listener's cookie, and the GnssInfoHolder handler
        // delivers fixes through that cookie rather than through the listener itself.
        public void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener listener) {

            if (listener != null) {
                synchronized (mCallbacks) {
                    ListenerRegistration registration = new ListenerRegistration(provider,
                            minTime, minDistance, listener);

                    mCallbacks.register(listener, registration);
                }
            }
        }

        @Override
        public void setRegisterInfo(int res, String info, String vendor, String msg) throws RemoteException {
            // Forwarded only when an out-register is set; otherwise the call is dropped without
            // error.
            if(GnssServerEnvironment.getInstance().getOutRegister() != null){
                GnssServerEnvironment.getInstance().getOutRegister().setRegisterInfo(
                        res, info, vendor, msg);
            }
        }

        // Returns a new Location holding just the provider name; no previous fix is looked up.
        public Location getLastKnownLocation(String provider) {
            return new Location(provider);
        }

        public void removeUpdates(IGnssListener listener) {
            if (listener != null) {
                synchronized (mCallbacks) {
                    mCallbacks.unregister(listener);
                }
            }
        }

        // Receiver listeners live in ReceiverListeners, not mCallbacks, so the broadcasts in this
        // class never reach them.
        public void requestReceiverListener(IReceiverListener listener) {
            if (listener != null) {
                ReceiverListeners.getInstance().register(listener);
            }
        }

        public void removeReceiverListener(IReceiverListener listener) {
            if (listener != null) {
                ReceiverListeners.getInstance().unregister(listener);
            }
        }



        // This and the getters below return the single shared instance of each sub-service, so
        // every client talks to the same object.
        @Override
        public List<DeviceInfo> getDeviceList() throws RemoteException {
            return DeviceRegistry.getInstance().getDevices();
        }

        @Override
        public IBinder getReceiver() throws RemoteException {
            return ReceiverController.getInstance().asBinder();
        }

        @Override
        public int getVersionCode() throws RemoteException {
            return AppVersionUtil.getVersionCode(GnssToolApp.getInstance().getContext());
        }

        @Override
        public IBinder getCoordinate() throws RemoteException {
            return CoordinateService.getInstance().asBinder();
        }

        @Override
        public IBinder getCornerSurvey() throws RemoteException {
            return CornerSurveyService.getInstance().asBinder();
        }

        @Override
        public IBinder getPipelineDetector() throws RemoteException {
            return PipelineDetectorService.getInstance().asBinder();
        }

        @Override
        public IBinder getRangeFinder() throws RemoteException {
            return RangeFinderService.getInstance().asBinder();
        }

        @Override
        public IBinder getEchoSounder() throws RemoteException {
            return EchoSounderService.getInstance().asBinder();
        }

        @Override
        public boolean setReceiverMark(int mark) throws RemoteException {
            return SettingsManager.getInstance().setConnectMark(mark);
        }

        @Override
        public boolean isHaveAllPermission() {
            return sIsHaveGnssToolPermission;
        }

        @Override
        public IBinder getOutRadio() {
            return EventHub.getInstance().asBinder();
        }

        @Override
        public IBinder getReceiverConnectManager() {
            return ReceiverConnectManager.getInstance().asBinder();
        }

        @Override
        public IBinder getDebuger() {
            // The cast requires the Debugger instance to be an IDebugger.Stub, and anything else
            // fails with ClassCastException; the antenna and position getters below rely on the
            // same kind of cast.
            return ((IDebugger.Stub) Debugger.getInstance()).asBinder();
        }

        @Override
        public IBinder getAntennaManager() {
            return ((IAntennaManager.Stub) AntennaService.getInstance()).asBinder();
        }

        @Override
        public IBinder getPositionSource() {
            return ((IPositionSource.Stub) PositionService.getInstance()).asBinder();
        }

    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Once a bind has switched foreground mode on, later binds skip the extra. While it is
        // off, each bind reads the extra again, so a later bind carrying true can still start the
        // notification.
        if (mIsUseForeground) {
            return mBinder;
        }

        mIsUseForeground = intent.getBooleanExtra(USE_FOREGROUND_KEY, false);
        if (mIsUseForeground) {
            ForegroundNotification.startForegroundNotification(this);
        }
        return mBinder;
    }


    /**
     * Holds the remote GNSS listeners and doubles as the lock that keeps registration, removal and
     * each broadcast from overlapping.
     */
    final GnssCallbackList mCallbacks = new GnssCallbackList();

    private boolean mIsUseForeground = false;

    /**
     * Delivers a fix to each listener through its ListenerRegistration cookie, and entries whose
     * cookie is not a registration are skipped. An exception from one listener is logged and the
     * loop moves on. finishBroadcast runs in the finally block, so every beginBroadcast is closed
     * even after a failure.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GnssInfoHolder gnssInfoHolder) {
        synchronized (mCallbacks) {
            final int N = mCallbacks.beginBroadcast();

            try {
                for (int i = 0; i < N; i += 1) {
                    try {
                        Object cookie = mCallbacks.getBroadcastCookie(i);
                        if (cookie instanceof ListenerRegistration) {
                            ListenerRegistration registration = (ListenerRegistration) cookie;
                            registration.onGnssInfoUpdated(gnssInfoHolder.getInfo());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogWrapper.printException(ex);
                    }
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(LabelHolder labelHolder) {
        synchronized (mCallbacks) {
            // Status code 2 means the connection watcher reports connected and 1 means it does
            // not; the disabled handler uses 0. For example, a label arriving while connected
            // yields onStatusChanged(type name, 2, null) for each listener through the NamedResult
            // handler.
            int flag = ConnectionWatcher.getInstance().isConnected() ? 2 : 1;
            // Posted before this handler's own beginBroadcast. A BACKGROUND subscriber posted to
            // from a non-main thread runs in that same thread, so the NamedResult handler
            // re-enters the mCallbacks lock and completes its broadcast here, before this one
            // opens.
            BUS.post(new NamedResult(ReceiverSettings.getConnectionType().name(),
                    flag, null));
            final int N = mCallbacks.beginBroadcast();

            try {
                for (int i = 0; i < N; i += 1) {
                    IGnssListener broadcastItem = mCallbacks.getBroadcastItem(i);
                    try {
                        broadcastItem.onProviderEnabled(labelHolder.getLabel());
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        LogWrapper.printException(ex);
                    }
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(TextHolder textHolder) {
        synchronized (mCallbacks) {
            // Code 0 marks the provider as disabled; as in the label handler, the status broadcast
            // completes before the disabled callbacks start.
            BUS.post(new NamedResult(ReceiverSettings.getConnectionType().name(),
                    0, null));
            final int N = mCallbacks.beginBroadcast();

            try {
                for (int i = 0; i < N; i += 1) {
                    IGnssListener broadcastItem = mCallbacks.getBroadcastItem(i);
                    try {
                        broadcastItem.onProviderDisabled(textHolder.getText());
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        LogWrapper.printException(ex);
                    }
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NamedResult namedResult) {
        synchronized (mCallbacks) {
            final int N = mCallbacks.beginBroadcast();

            try {
                for (int i = 0; i < N; i += 1) {
                    IGnssListener broadcastItem = mCallbacks.getBroadcastItem(i);
                    try {
                        // The name, code and extras pass through unchanged; for the events posted
                        // above, the name is the connection type and the extras are null.
                        broadcastItem.onStatusChanged(namedResult.getName(), namedResult.getCode(),
                                namedResult.getExtras());
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        LogWrapper.printException(ex);
                    }
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(AvailabilityCheck availabilityCheck) {
        synchronized (mCallbacks) {
            final int N = mCallbacks.beginBroadcast();

            try {
                for (int i = 0; i < N; i += 1) {
                    IGnssListener broadcastItem = mCallbacks.getBroadcastItem(i);
                    try {
                        // Forwards the availability flag to each listener under the same lock and
                        // with the same begin and finish pairing as the other handlers.
                        broadcastItem.onAvailabilityChanged(availabilityCheck.isAvailable());
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        LogWrapper.printException(ex);
                    }
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                mCallbacks.finishBroadcast();
            }
        }
    }


}
