/*
 * Stand-in for the correction-service SDK's device helpers: operator name, phone type and cell
 * ids from the TelephonyManager (empty when not allowed), and a quiet sleep.
 */
package com.qx.wz.util;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class WzUtils {

    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : String.valueOf(tm.getPhoneType());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCellIdList(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    if (sb.length() > 0) {
                        sb.append(';');
                    }
                    sb.append(cell.getCellIdentity());
                }
            }
        } catch (Exception e) {
            // no permission or no radio: no cell ids
        }
        return sb.toString();
    }

    public static void sleepInMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
