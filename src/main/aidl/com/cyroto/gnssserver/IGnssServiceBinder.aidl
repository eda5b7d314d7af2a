package com.cyroto.gnssserver;

import android.location.Location;
import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IReceiverListener;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;

interface IGnssServiceBinder {
    void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener listener);
    void setRegisterInfo(int res, String info, String vendor, String msg);
    Location getLastKnownLocation(String provider);
    void removeUpdates(IGnssListener listener);
    void requestReceiverListener(IReceiverListener listener);
    void removeReceiverListener(IReceiverListener listener);
    List<DeviceInfo> getDeviceList();
    IBinder getReceiver();
    int getVersionCode();
    IBinder getCoordinate();
    IBinder getCornerSurvey();
    IBinder getPipelineDetector();
    IBinder getRangeFinder();
    IBinder getEchoSounder();
    boolean setReceiverMark(int mark);
    boolean isHaveAllPermission();
    IBinder getOutRadio();
    IBinder getReceiverConnectManager();
    IBinder getDebuger();
    IBinder getAntennaManager();
    IBinder getPositionSource();
}
