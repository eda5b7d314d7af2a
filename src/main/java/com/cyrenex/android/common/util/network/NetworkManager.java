/*
 * Keeps a single instance that listens for connectivity broadcasts and passes availability changes
 * to registered callbacks on a background HandlerThread. init must run before getIntance.
 * Registering the first callback registers the receiver and starts the thread. Removing the last
 * callback calls close, which unregisters the receiver, stops the thread and clears the cached
 * status. isNetworkAvailable trusts the cached status only once a broadcast has arrived; otherwise
 * it queries ConnectivityManager directly.
 */
package com.cyrenex.android.common.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkManager {

    private static volatile NetworkManager sManager;

    /**
     * Holds the application context, so the static field does not keep a shorter-lived context
     * alive.
     */
    private static Context mContext;

    /**
     * Synchronized because callers add and remove entries while the receiver checks the size and
     * the handler thread iterates over the list.
     */
    List<NetworkChangedCallback> mCallBacks;

    Handler mHandler;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Throws NullPointerException until init has stored a context; otherwise it creates the
     * instance once under the class lock.
     */
    public static NetworkManager getIntance() {
        if (mContext == null)
            throw new NullPointerException("please call init function");
        if (sManager == null) {
            synchronized (NetworkManager.class) {
                if (sManager == null) {
                    sManager = new NetworkManager();
                }
            }
        }
        return sManager;
    }

    NetworkManager() {
        mCallBacks = Collections
                .synchronizedList(new ArrayList<NetworkChangedCallback>());
    }

    boolean mNetworkStatus;

    final int INIT = 0;

    final int RECIEVERSYSTEMBC = 1;

    final int UNRECIEVERSYSTEMBC = 2;

    /**
     * Starts at INIT. Every received broadcast sets it to RECIEVERSYSTEMBC, and close sets it to
     * UNRECIEVERSYSTEMBC; only the middle state makes isNetworkAvailable use the cached value.
     */
    int mNetworkFlag = INIT;

    /**
     * Caches the new status even when no callback exists, but posts a message only when callbacks
     * and a handler are both present. The boxed Boolean in msg.obj is unboxed by handleMessage.
     */
    BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null)
                return;
            try {
                mNetworkFlag = RECIEVERSYSTEMBC;
                String action = intent.getAction();

                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    boolean networkTemp = info != null && info.isAvailable();
                    mNetworkStatus = networkTemp;
                    if (mCallBacks.size() > 0 && mHandler != null) {
                        Message m = Message.obtain();
                        m.obj = networkTemp;
                        mHandler.sendMessage(m);
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Creates the thread and handler only once. Callbacks run in list order, and an exception
     * in one callback does not stop delivery of that message to the remaining callbacks.
     */
    private void initHandler() {
        if (mHandler == null) {
            HandlerThread thr = new HandlerThread("networkListener");
            thr.start();
            mHandler = new Handler(thr.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        boolean able = (Boolean) msg.obj;
                        for (int i = 0; i < mCallBacks.size(); i++) {
                            try {
                                mCallBacks.get(i).onNetworkChanged(able);
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {

                    }
                }
            };
        }
    }

    /**
     * Quitting the looper ends the networkListener thread; initHandler will start a fresh one on
     * the next registration.
     */
    private void closeHandler() {
        if (mHandler != null) {
            mHandler.getLooper().quit();
            mHandler = null;
        }
    }

    volatile boolean mRsnb;

    private void registerSnb() {
        mRsnb = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(myNetReceiver, intentFilter);
    }

    private void unregisterSnb() {
        // unregistering a receiver that is not registered would throw
        if (!mRsnb)
            return;
        mRsnb = false;
        mContext.unregisterReceiver(myNetReceiver);
    }

    /**
     * 需要有一条权限，不然无网络状态，但是不需要网络权限 <uses-permission
     * android:name="android.permission.ACCESS_NETWORK_STATE" />
     */
    private boolean isAllNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 此回调会在 networkListener 线程中执行
     */
    public void registerCallback(NetworkChangedCallback callback) {
        if (callback == null)
            return;
        if (!mRsnb) {
            registerSnb();
        }
        initHandler();
        mCallBacks.add(callback);
    }

    /**
     * When the list becomes empty, close runs even if the callback was never registered.
     */
    public void unregisterCallback(NetworkChangedCallback callback) {
        if (callback == null)
            return;
        mCallBacks.remove(callback);
        if (mCallBacks.size() == 0) {
            close();
        }
    }

    public void close() {
        mNetworkFlag = UNRECIEVERSYSTEMBC;
        unregisterSnb();
        closeHandler();
        mNetworkStatus = false;
    }

    /**
     * 如果已经监听，则直接使用监听的结果，如果没有监听，会调用
     * {@link NetworkManager#isAllNetworkAvailable()}
     * 所以如果已经有了监听回调，可以使用此方法获取网络状态
     */
    public boolean isNetworkAvailable() {
        if (mNetworkFlag != RECIEVERSYSTEMBC) {
            return isAllNetworkAvailable();
        }
        return mNetworkStatus;
    }

}
