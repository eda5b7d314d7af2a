/*
 * Holds two process-wide settings in one lazily created shared instance: a connect mark compared
 * against the normal value, and a ground-height flag. setUseGroundHeight() writes the flag to
 * preferences through PrefsUtils with the app context and keeps it in memory. isUseGroundHeight()
 * returns only the in-memory value, which starts false.
 */
package com.cyroto.gnssserver.config;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.gnss.data.device.EnumConnectMark;
import com.cyroto.gnssserver.util.PrefsUtils;

/**
 * 设置管理器（单例）
 */
public class SettingsManager {

    private static volatile SettingsManager instance;

    public final int normalMark = EnumConnectMark.NORMAL.getValue();
    private int connectMark = EnumConnectMark.NORMAL.getValue();
    private boolean useGroundHeight = false;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public boolean isAvailable() {
        return true;
    }

    public void setAutoDiffLogin(boolean value) {
        // Only persists the flag; no field here keeps it.
        PrefsUtils.putPreference(GnssToolApp.getInstance().getContext(), "AUTO_DIFF_LOGIN", value);
    }

    /**
     * Stores any mark and reports whether it equals the normal value, so the caller learns the
     * connection kind in the same call.
     */
    public boolean setConnectMark(int mark) {
        connectMark = mark;
        return isNormalConnect();
    }

    public boolean isNormalConnect() {
        return connectMark == normalMark;
    }

    public boolean isUseGroundHeight() {
        return useGroundHeight;
    }

    public void setUseGroundHeight(boolean value) {
        PrefsUtils.putPreference(GnssToolApp.getInstance().getContext(), "SETTING_USE_GROUND_HEIGHT", value);
        useGroundHeight = value;
    }
}
