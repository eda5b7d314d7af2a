package com.cyroto.gnssserver.app;

import android.app.Application;

import com.cyroto.gnssserver.GnssToolApp;

/**
 * The host's start: sets the process context on GnssToolApp, then unpacks the assets and loads the
 * device registry, before any GnssService is created.
 */
public class GnssServerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GnssToolApp.getInstance().initContext(this);
        // null keeps the default assets root, <external storage>/GnssAssets/.
        GnssToolApp.getInstance().init(null);
    }
}
