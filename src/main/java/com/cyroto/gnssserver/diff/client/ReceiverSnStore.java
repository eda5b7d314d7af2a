/*
 * Stores the connected receiver's serial number in app preferences through a lazily created
 * singleton. saveReceiverSn() reads it from ReceiverController and writes it under one fixed key.
 */
package com.cyroto.gnssserver.diff.client;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.util.PrefsUtils;

/**
 * 接收机SN的保存
 *
 */
public class ReceiverSnStore {
    private static volatile ReceiverSnStore instance;
    private static String snKey = "receiver_sn_key";

    private ReceiverSnStore() {
    }

    /**
     * The outer null test skips locking after first use; the inner one stops two threads from both
     * creating an instance.
     */
    public static ReceiverSnStore getInstance() {
        if (instance == null) {
            synchronized (ReceiverSnStore.class) {
                if (instance == null) {
                    instance = new ReceiverSnStore();
                }
            }
        }
        return instance;
    }

    /**
     * 调用此方法，做接收机sn保存
     */
    public void saveReceiverSn() {
        // With no receiver info, an empty string is stored, so any earlier serial number is
        // overwritten, not kept.
        String sn = null;
        if (ReceiverController.getInstance().getReceiverInfo() != null) {
            sn = ReceiverController.getInstance().getReceiverInfo().getSn();
        }
        synchronized (ReceiverSnStore.class) {
            PrefsUtils.putPreference(GnssToolApp.getInstance().getContext(), snKey, (sn == null ? "" : sn));
        }
    }

}
