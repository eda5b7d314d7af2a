/*
 * Process-wide singleton that holds the Android context, a Handler and a shared EventBus, and
 * starts asset and configuration loading. initContext must run before init: initAssertFile returns
 * false without a context, and init then skips the device registry reload.
 */
package com.cyroto.gnssserver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cyroto.gnssserver.app.GnssServerAssetsManager;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.util.AppVersionUtil;

import org.greenrobot.eventbus.EventBus;

public class GnssToolApp {

	private Context mContext = null;
	/**
	 * Handler() binds to the Looper of the thread that first calls getInstance, so that thread
	 * needs a Looper.
	 */
	private Handler mHandler = new Handler();

	public static GnssToolApp getInstance() {
		if (sInstance == null) {
			synchronized (GnssToolApp.class) {
				if (sInstance == null) {
					sInstance = new GnssToolApp();
				}
			}
		}
		return sInstance;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * A null assetPath keeps the current asset root and base dir; a missing context or any thrown
	 * exception gives false.
	 */
	private boolean initAssertFile(String assetPath) {
		try {
			if (mContext == null) {
				return false;
			}
			if (assetPath != null) {
				AssetPaths.setAssetsRoot(assetPath);
				AssetPaths.setBaseDir(assetPath);
			}

			int versionCode = AppVersionUtil
					.getVersionCode(mContext.getApplicationContext());
			GnssServerAssetsManager.initConfigRes(
					mContext.getApplicationContext(), versionCode);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("initConfigRes", e.toString());

			return false;
		}
		return true;
	}

	public void initContext(Context context) {
		this.mContext = context;
	}

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * Posting an event with no subscriber logs nothing.
	 */
	public static final EventBus BUS = EventBus.builder().logNoSubscriberMessages(false).build();

	private static volatile GnssToolApp sInstance;

	public void setLocalBroadcast(boolean isLocal) {
		ReceiverCmdManager.getInstance().setLocalBroadcast(isLocal);
	}

	/**
	 * @param assetsPath 设置assets目录名称
	 */
	public void init(String assetsPath) {

		if (!initAssertFile(assetsPath)) {
			return;
		}

		DeviceRegistry.getInstance().reload();
	}

}
