/*
 * Fans out receiver and device data from the application event bus to every remote client that has
 * registered an IReceiverListener. One shared instance, obtained through getInstance, registers
 * itself with GnssService.BUS when it is built. From then on, each posted event of a subscribed
 * type runs the matching onEventBackgroundThread overload. That overload takes the payload out of
 * the event and calls one IReceiverListener method on each registered client. Clients join and
 * leave through register and unregister, which change the RemoteCallbackList that every handler
 * walks. Every handler locks that list, so two broadcasts never overlap.
 */
package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.AdaptiveWorkModeReply;
import com.cyroto.gnssserver.event.AntennaInfoResponse;
import com.cyroto.gnssserver.event.BaseParamsResponse;
import com.cyroto.gnssserver.event.BasePositionInfoArrayResponse;
import com.cyroto.gnssserver.event.BasePositionResponse;
import com.cyroto.gnssserver.event.BasePowerResponse;
import com.cyroto.gnssserver.event.BaseWarningResponse;
import com.cyroto.gnssserver.event.BatteryLevelResponse;
import com.cyroto.gnssserver.event.BaudrateReply;
import com.cyroto.gnssserver.event.BoardInfoResponse;
import com.cyroto.gnssserver.event.BoolFlagAckReply;
import com.cyroto.gnssserver.event.BoolFlagReply;
import com.cyroto.gnssserver.event.BooleanArrayResponse;
import com.cyroto.gnssserver.event.CameraParamArrayResponse;
import com.cyroto.gnssserver.event.CameraResolutionResponse;
import com.cyroto.gnssserver.event.CmdResponseReply;
import com.cyroto.gnssserver.event.CorsInfoResponse;
import com.cyroto.gnssserver.event.CountResponse;
import com.cyroto.gnssserver.event.CsdInfoResponse;
import com.cyroto.gnssserver.event.DataFrequencyArrayReply;
import com.cyroto.gnssserver.event.DataFrequencyReply;
import com.cyroto.gnssserver.event.DataSourceListResponse;
import com.cyroto.gnssserver.event.DeviceInfoReply;
import com.cyroto.gnssserver.event.DeviceUidReply;
import com.cyroto.gnssserver.event.DopsInfoResponse;
import com.cyroto.gnssserver.event.EbubbleInfoReply;
import com.cyroto.gnssserver.event.EnableStateResponse;
import com.cyroto.gnssserver.event.ExpireDateReply;
import com.cyroto.gnssserver.event.FenceInfoReply;
import com.cyroto.gnssserver.event.FileRecordInfoReply;
import com.cyroto.gnssserver.event.FileRecordStatusReply;
import com.cyroto.gnssserver.event.FirmwareUpdateStatusReply;
import com.cyroto.gnssserver.event.FirmwareUpdateStatusResponse;
import com.cyroto.gnssserver.event.FlagValueResponse;
import com.cyroto.gnssserver.event.FloatValueResponse;
import com.cyroto.gnssserver.event.GnssDataConfigListResponse;
import com.cyroto.gnssserver.event.GprsInfoResponse;
import com.cyroto.gnssserver.event.HardwareInfoResponse;
import com.cyroto.gnssserver.event.HttpDataReply;
import com.cyroto.gnssserver.event.IndexResponse;
import com.cyroto.gnssserver.event.IntValueResponse;
import com.cyroto.gnssserver.event.LongValueResponse;
import com.cyroto.gnssserver.event.MagnetometerInfoResponse;
import com.cyroto.gnssserver.event.ModemBandModeResponse;
import com.cyroto.gnssserver.event.ModemCommModeReply;
import com.cyroto.gnssserver.event.ModemDialParamsResponse;
import com.cyroto.gnssserver.event.ModemDialStatusReply;
import com.cyroto.gnssserver.event.ModemDialStatusResponse;
import com.cyroto.gnssserver.event.ModemSignalReply;
import com.cyroto.gnssserver.event.NetworkStatusResponse;
import com.cyroto.gnssserver.event.NmeaDataArrayReply;
import com.cyroto.gnssserver.event.NmeaDataExReply;
import com.cyroto.gnssserver.event.NoneMagneticSetResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.event.PowerStateReply;
import com.cyroto.gnssserver.event.PowerStatusAckReply;
import com.cyroto.gnssserver.event.PowerStatusReply;
import com.cyroto.gnssserver.event.RadioChannelArrayReply;
import com.cyroto.gnssserver.event.RadioInfoReply;
import com.cyroto.gnssserver.event.RawBytesResponse;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.event.ReceiverInfoResponse;
import com.cyroto.gnssserver.event.ReceiverWifiInfoResponse;
import com.cyroto.gnssserver.event.ResultFlagResponse;
import com.cyroto.gnssserver.event.SatelliteInfoArrayResponse;
import com.cyroto.gnssserver.event.SatelliteNumberResponse;
import com.cyroto.gnssserver.event.SnkeyReplyMessage;
import com.cyroto.gnssserver.event.StatusFlagResponse;
import com.cyroto.gnssserver.event.StringValueResponse;
import com.cyroto.gnssserver.event.SwasAccountResponse;
import com.cyroto.gnssserver.event.ValueResponse;
import com.cyroto.gnssserver.event.update.CmdUpdateErrorEvent;
import com.cyroto.gnssserver.event.update.FileRecordParamsErrorEvent;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.PowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.WorkWay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The event class alone decides which client callback fires, because the bus picks an overload by
 * its parameter type. For example, an IntValueResponse posted anywhere on the bus reaches clients
 * as getGnssElevmask, whatever the int meant to the code that posted it. A new event type
 * therefore needs its own overload, and reusing an existing event class for other data would send
 * that data to clients through the existing callback.
 */
public class ReceiverListeners {

    /**
     * Created lazily on first use. It is volatile so that a thread seeing a non-null value in the
     * unlocked first check of getInstance also sees everything the constructor did, including the
     * bus registration.
     */
    private static volatile ReceiverListeners instance;

    /**
     * Holds the registered client callbacks. RemoteCallbackList tracks each client by its binder
     * and allows only one broadcast at a time, so every handler runs beginBroadcast, its loop and
     * finishBroadcast inside a block synchronized on this object. The field is package-private, so
     * any other code in the package that broadcasts on it must take the same lock.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners = new RemoteCallbackList<>();

    /**
     * Private, so the only instance comes from getInstance. Registration happens here, so no
     * handler runs until the first getInstance call. The handlers are not sticky, so events posted
     * before that call are never delivered later.
     */
    private ReceiverListeners() {
        // The bus finds the handlers through their @Subscribe annotations. Each handler must
        // therefore stay public and take exactly one event parameter.
        GnssService.BUS.register(this);
    }

    /**
     * Uses double-checked locking. The unlocked check keeps the common path free of locking once
     * the instance exists. The second check, made inside the class lock, stops two threads that
     * both saw null from each building an instance; a second instance would register another
     * subscriber with its own, separate client list.
     */
    public static ReceiverListeners getInstance() {
        if (instance == null) {
            synchronized (ReceiverListeners.class) {
                if (instance == null) {
                    instance = new ReceiverListeners();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a client; null is ignored. RemoteCallbackList identifies entries by the listener's
     * binder, so registering the same client twice still leaves one entry. No broadcast lock is
     * needed here, because a broadcast in progress works on the snapshot taken by beginBroadcast
     * and sees the new client only from the next event onward.
     */
    public void register(IReceiverListener listener) {
        if (listener != null) {
            mReceiverListeners.register(listener);
        }
    }

    /**
     * Removes a client, matched by its binder. Null is ignored, and a client that was never
     * registered leaves the list unchanged. This runs outside the broadcast lock, so a broadcast
     * already in progress may still call the removed client once from its snapshot.
     */
    public void unregister(IReceiverListener listener) {
        if (listener != null) {
            mReceiverListeners.unregister(listener);
        }
    }

    /**
     * Sends the index carried by IndexResponse to each client's getSatelliteConstellations.
     * BACKGROUND mode runs this on the posting thread when that is not the main thread, and on the
     * bus's background thread otherwise. Handlers can therefore run at the same time on different
     * threads, and the synchronized block below is what keeps their broadcasts apart.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IndexResponse indexResponse) {
        // Locks the list rather than this object, the same lock every handler takes.
        // beginBroadcast throws IllegalStateException if it is called while another broadcast on
        // the same list is still open.
        synchronized (mReceiverListeners) {
            try {
                // Returns the size of the snapshot. With no clients, n is 0, the loop is skipped
                // and finishBroadcast still runs in the finally block.
                int n = mReceiverListeners.beginBroadcast();
                // Indexes 0 to n-1 are the only valid arguments to getBroadcastItem during this
                // broadcast.
                for (int i = 0; i < n; i++) {
                    try {
                        // The event getter is called again for each client, and all clients share
                        // one event object.
                        mReceiverListeners.getBroadcastItem(i).getSatelliteConstellations(indexResponse.getIndex());
                    } catch (RemoteException e) {
                        // Catching RemoteException for each client separately means one dead or
                        // failing client is logged and skipped while the rest still receive the
                        // data.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                // Any other exception, such as a RuntimeException from a getter, ends the loop
                // here. Clients after the failing index then miss this event. The exception is
                // logged and not rethrown to the bus.
                LogWrapper.printException(e);
            } finally {
                // finishBroadcast must be paired with beginBroadcast on every path. Without it the
                // snapshot would stay open, and the next handler's beginBroadcast would throw.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the used-satellite count from SatelliteNumberResponse to getSatelliteUsedNums, with
     * the same per-client error handling as the IndexResponse handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteNumberResponse satelliteNumberResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteUsedNums(satelliteNumberResponse.getSatelliteNumber());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the satellite info array returned by getSatelliteInfos. Nothing here checks the
     * array, so whatever the getter returns, null included, goes to every client unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteInfoArrayResponse satelliteInfoArrayResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteInfos(satelliteInfoArrayResponse.getSatelliteInfos());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends both parts of PositionCourseReply in one call to getPositionEx, position first and
     * course second. Both getters are called once per client, so with three clients each getter
     * runs three times.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PositionCourseReply positionCourseReply) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getPositionEx(positionCourseReply.getPosition(), positionCourseReply.getCourse());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Routes BasePositionResponse to getBasePositionEx. A list of base positions arrives in a
     * different event class and goes to getBasePositionList instead, so the two never reach the
     * same callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePositionResponse basePositionResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePositionEx(basePositionResponse.getBasePosition());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Forwards the DOP values from DopsInfoResponse to getGnssDops. The handler returns nothing to
     * the bus, so failures appear only in LogWrapper output.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DopsInfoResponse dopsInfoResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGnssDops(dopsInfoResponse.getDopsInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * RawDataResponse is always delivered through getGpggaData. Any RawDataResponse posted on the
     * bus reaches clients through that method, whatever its raw data holds.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawDataResponse rawDataResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGpggaData(rawDataResponse.getRawData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Calls getBaseParams with the event's base parameters and a WorkWay built from the event's
     * work-way value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaseParamsResponse baseParamsResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A new WorkWay is built for each client inside the inner try. If its
                        // constructor throws anything other than RemoteException, the outer catch
                        // ends the loop and the remaining clients get nothing for this event.
                        mReceiverListeners.getBroadcastItem(i).getBaseParams(baseParamsResponse.getBaseParams(), new WorkWay(baseParamsResponse.getWorkWay()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Delivers the array from BooleanArrayResponse through getIoEnable, passing the event's array
     * reference to each call as it is.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BooleanArrayResponse booleanArrayResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getIoEnable(booleanArrayResponse.getBooleanArray());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the list from GnssDataConfigListResponse to getIoData. Enable flags and data
     * configurations reach clients through separate callbacks from separate events, in whatever
     * order the bus delivers those events.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GnssDataConfigListResponse gnssDataConfigListResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getIoData(gnssDataConfigListResponse.getGnssDataConfigs());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * NmeaDataArrayReply feeds getNmeaOutputList. The extended form comes from NmeaDataExReply and
     * reaches clients through getNmeaOutputListEx in its own handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NmeaDataArrayReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getNmeaOutputList(event.getNmeaDataArray());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * CountResponse is tied to getGnssPdopMask. Any other feature that posts a CountResponse for a
     * different count would reach clients through this same callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CountResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getGnssPdopMask(event.getCount());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * IntValueResponse is tied to getGnssElevmask. This is the only handler here for that type, so
     * every IntValueResponse on the bus reaches clients as that value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IntValueResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getGnssElevmask(event.getIntValue());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the payload of EbubbleInfoReply to getEbubbleInfo, calling the getter again for
     * each client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EbubbleInfoReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getEbubbleInfo(event.getEbubbleInfo());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the magnetometer data held by MagnetometerInfoResponse to getMagnetometerInfo. A
     * RemoteException from one client does not stop the others.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(MagnetometerInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getMagnetometerInfo(event.getMagnetometerInfo());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the base position list from BasePositionInfoArrayResponse to getBasePositionList,
     * apart from the single base position handled by getBasePositionEx.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePositionInfoArrayResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getBasePositionList(event.getBasePositionInfos());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * FloatValueResponse is tied to getBasePositionDifference, so any float posted under that
     * event class reaches clients as that difference.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FloatValueResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getBasePositionDifference(event.getFloatValue());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * RawBytesResponse goes to getTransmissionInfo. The bytes are passed exactly as the event
     * returns them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawBytesResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getTransmissionInfo(event.getRawBytes());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the raw frequency value from DataFrequencyReply in a new DataFrequency and passes it
     * to getPosDataFrequency.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataFrequencyReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // The wrapper is built once per client, so N clients produce N
                        // DataFrequency objects. If the constructor throws, the outer catch ends
                        // the broadcast.
                        mReceiverListeners.getBroadcastItem(i)
                                .getPosDataFrequency(
                                        new DataFrequency(event.getDataFrequency())
                                );
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Delivers the ReceiverInfoResponse payload through getReceiverInfo. The shared lock means it
     * never overlaps another handler's broadcast.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getReceiverInfo(event.getReceiverInfo());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * StringValueResponse is tied to getRegCode. Any string posted as that event class reaches
     * clients as a registration code callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StringValueResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getRegCode(event.getStringValue());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the status value from FileRecordStatusReply in a new FileRecordStatus for each
     * client's getFileRecordStatus.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordStatusReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    // The item is fetched before the inner try, so a failure in getBroadcastItem
                    // goes to the outer catch and stops the loop.
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getFileRecordStatus(new FileRecordStatus(reply.getFileRecordStatus()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the frequency array from DataFrequencyArrayReply to getFileRecordFrequencyList. Unlike
     * the single-frequency handler, it passes the array unwrapped.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataFrequencyArrayReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getFileRecordFrequencyList(reply.getDataFrequencyArray());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the record settings from FileRecordInfoReply to getFileRecordParams.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordInfoReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getFileRecordParams(reply.getFileRecordInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * BoolFlagReply is tied to getFileRecordAutoStart, and BoolFlagAckReply goes to
     * getRadioAutoPowerOn. Which flag a client sees depends only on which of the two classes was
     * posted.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BoolFlagReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getFileRecordAutoStart(reply.getFlag());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the event's baud rate value in a new Baudrate for each client before calling
     * getComBaudrate. A constructor failure stops the remaining calls.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaudrateReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getComBaudrate(new Baudrate(reply.getBaudrate()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the expiry value from ExpireDateReply to getExpireDate unchanged.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ExpireDateReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getExpireDate(reply.getExpireDate());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * ValueResponse is tied to getBattteyLife. The more detailed battery data comes from
     * BatteryLevelResponse through a separate callback.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ValueResponse reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getBattteyLife(reply.getValue());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the detail object from BatteryLevelResponse to getBattteyLifeDetail.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BatteryLevelResponse reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getBattteyLifeDetail(reply.getBatteryLevelDetail());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Wraps the mode value from ModemCommModeReply in a new ModemCommunicationMode for each
     * client's getModemCommunicationMode.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemCommModeReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getModemCommunicationMode(new ModemCommunicationMode(reply.getModemCommMode()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * ModemDialStatusReply goes to getModemDialStatus, while ModemDialStatusResponse goes to
     * getCsdDialStatus. The two classes carry dial status to different callbacks.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemDialStatusReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getModemDialStatus(reply.getModemDialStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * receiver response event
     */

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PowerStatusAckReply event) {
        // Wraps the status in a new PowerStatus for getModemPowerStatus. Three handlers build
        // PowerStatus: this one, PowerStatusReply for getWifiStatus and PowerStateReply for
        // getRadioPowerStatus. The event class posted decides which one fires.
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemPowerStatus(
                                new PowerStatus(event.getPowerStatus()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * PowerStatusReply becomes a new PowerStatus for each client and is delivered as
     * getWifiStatus, not as a modem or radio status.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PowerStatusReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiStatus(
                                new PowerStatus(event.getPowerStatus()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * EnableStateResponse is tied to getModemAutoDial. Its enabled value is passed as it is.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EnableStateResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoDial(
                                event.getEnabled());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the dial parameters from ModemDialParamsResponse to getModemAutoDialParams.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemDialParamsResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoDialParams(
                                event.getModemDialParams());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * ResultFlagResponse is tied to getModemAutoPowerOn, so every result flag posted under that
     * class reaches clients through this callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ResultFlagResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoPowerOn(
                                event.getResultFlag());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * StatusFlagResponse is tied to getWifiAutoPowerOn. Auto power-on for the modem and for the
     * radio arrive through other event classes.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StatusFlagResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiAutoPowerOn(
                                event.getStatusFlag());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Sends the dial status from ModemDialStatusResponse to getCsdDialStatus, apart from the modem
     * dial status handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemDialStatusResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCsdDialStatus(
                                event.getModemDialStatus());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the CsdInfoResponse payload to getCsdInfo for each client in the snapshot.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CsdInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCsdInfo(event.getCsdInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the signal data from ModemSignalReply to getModemSignal. With no clients, the loop
     * does nothing and the broadcast still closes.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemSignalReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemSignal(event.getModemSignal());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Wraps the band mode value in a new ModemBandMode for each client before calling
     * getModemBandMode.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemBandModeResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemBandMode(
                                new ModemBandMode(event.getModemBandMode()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Sends the wifi data from ReceiverWifiInfoResponse to getWifiInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverWifiInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiInfo(
                                event.getReceiverWifiInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Delivers the channel array from RadioChannelArrayReply to getRadioChannelList. The while
     * loop with a manual index behaves like the for loops elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final RadioChannelArrayReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getRadioChannelList(reply.getRadioChannelArray());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    // The increment sits outside the inner try, so it runs after both a successful
                    // call and a logged RemoteException, and the loop never repeats an index.
                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Forwards the RadioInfoReply payload to getRadioInfo, using the same manual-index loop as the
     * channel handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final RadioInfoReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getRadioInfo(reply.getRadioInfo());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Wraps the power state from PowerStateReply in a new PowerStatus and delivers it as
     * getRadioPowerStatus.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final PowerStateReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getRadioPowerStatus(new PowerStatus(reply.getPowerState()));
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * NetworkStatusResponse is tied to getGprsStatus, so every network status posted under that
     * class reaches clients through this callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final NetworkStatusResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getGprsStatus(reply.getNetworkStatus());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Passes the GprsInfoResponse payload to getGprsInfo for each client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final GprsInfoResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getGprsInfo(reply.getGprsInfo());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Forwards the CorsInfoResponse payload to getCorsInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final CorsInfoResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getCorsInfo(reply.getCorsInfo());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Sends the data source list from DataSourceListResponse to getSourceTable.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final DataSourceListResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getSourceTable(reply.getDataSources());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * BoolFlagAckReply is tied to getRadioAutoPowerOn. The similarly named BoolFlagReply goes to
     * getFileRecordAutoStart instead.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final BoolFlagAckReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getRadioAutoPowerOn(reply.getFlag());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * FlagValueResponse is tied to getGprsLoginMdl, and its flag is passed as it is.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final FlagValueResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.getGprsLoginMdl(reply.getFlag());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * The event carries no data here. Its arrival alone triggers the no-argument
     * UpdateFileRecordParamsError, once per client for each post, so posting it twice notifies
     * every client twice.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final FileRecordParamsErrorEvent event) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.UpdateFileRecordParamsError();
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    /**
     * Works the same way as the file record error handler: each CmdUpdateErrorEvent results in one
     * no-argument GetCmdUpdateError call per client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final CmdUpdateErrorEvent event) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener listener = this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        listener.GetCmdUpdateError();
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }


    /**
     * Forwards the setting from NoneMagneticSetResponse to getNoneMagneticSetParams. An error
     * other than RemoteException ends the broadcast early through the outer catch.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticSetResponse noneMagneticSet) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNoneMagneticSetParams(noneMagneticSet.getNoneMagneticSet());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the command response from CmdResponseReply to getCmdResponse for each client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CmdResponseReply cmdResponse) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCmdResponse(cmdResponse.getCmdResponse());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Delivers the DeviceInfoReply payload through getNewDeviceInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DeviceInfoReply deviceInfo) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNewDeviceInfo(deviceInfo.getDeviceInfo());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }


    /**
     * Sends the extended NMEA data from NmeaDataExReply to getNmeaOutputListEx, apart from the
     * plain list sent by getNmeaOutputList.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NmeaDataExReply nmeaDataEx) {

        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNmeaOutputListEx(nmeaDataEx.getNmeaDataEx());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }

    }

    //基站电源状态
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePowerResponse basePower) {
        // Forwards the BasePowerResponse payload to getBasePower for each client in the snapshot.
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePower(basePower.getBasePower());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    //基站预警
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaseWarningResponse baseWarning) {
        // Passes the BaseWarningResponse payload to getBaseWarning. As in every handler, one
        // failing client is logged and skipped.
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBaseWarning(baseWarning.getBaseWarning());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }


    /**
     * FirmwareUpdateStatusResponse goes to getFirmwareUpdateRemind. The similarly named
     * FirmwareUpdateStatusReply goes to getFirmWareUpdatingStatusEx.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FirmwareUpdateStatusResponse firmwareUpdateStatus) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFirmwareUpdateRemind(firmwareUpdateStatus.getFirmwareUpdateStatus());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Delivers the status from FirmwareUpdateStatusReply through getFirmWareUpdatingStatusEx.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FirmwareUpdateStatusReply firmwareUpdateStatusReply) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFirmWareUpdatingStatusEx(firmwareUpdateStatusReply.getFirmwareUpdateStatus());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }


    /**
     * Forwards the AntennaInfoResponse payload to getAntennaInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(AntennaInfoResponse antennaInfo) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getAntennaInfo(antennaInfo.getAntennaInfo());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }


    /**
     * Passes the mode from AdaptiveWorkModeReply to getAdaptiveWorkModeStatus for each client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(AdaptiveWorkModeReply adaptiveWorkMode) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        //发送自适应状态
                        mReceiverListeners.getBroadcastItem(i).getAdaptiveWorkModeStatus(adaptiveWorkMode.getAdaptiveWorkMode());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }

        }
    }

    /**
     * Sends the response from HttpDataReply to getHttpDataResponse. The counter is declared
     * outside the lock but is used only inside the loop.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(HttpDataReply event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    IReceiverListener listener = mReceiverListeners.getBroadcastItem(i);
                    try {
                        listener.getHttpDataResponse(event.getHttpDataResponse());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the account data from SwasAccountResponse to getSwasAccount.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SwasAccountResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSwasAccount(event.getSwasAccount());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the id from DeviceUidReply to getDeviceUid for each client.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DeviceUidReply event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getDeviceUid(event.getDeviceUid());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Delivers the SnkeyReplyMessage payload through getSnkeyResponse.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SnkeyReplyMessage event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSnkeyResponse(event.getSnkeyReply());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the HardwareInfoResponse payload to getSystemHardwareInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(HardwareInfoResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSystemHardwareInfo(event.getHardwareInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the BoardInfoResponse payload to getSystemBoardInfo.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BoardInfoResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSystemBoardInfo(event.getBoardInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * LongValueResponse is tied to getRtkTimeOut, so any long posted under that class reaches
     * clients as that timeout.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(LongValueResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRtkTimeOut(event.getLongValue());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Sends the parameter array from CameraParamArrayResponse to getCameraParam.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CameraParamArrayResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCameraParam(event.getCameraParams());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Passes the CameraResolutionResponse payload to getCameraResolution.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CameraResolutionResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCameraResolution(event.getCameraResolution());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Forwards the FenceInfoReply payload to getElecFenceInfo. Like every handler, it ends the
     * broadcast in the finally block so the next event can begin one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FenceInfoReply event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getElecFenceInfo(event.getFenceInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }
}
