/*
 * Stand-in for the correction-service SDK's reporter base: gives each reporter the SDK's local
 * store.
 */
package com.qx.wz.dataservice.reporter;

import android.content.Context;

import com.qx.wz.database.WzDatabaseHelper;

public class BaseReporter {
    protected WzDatabaseHelper store;

    public BaseReporter(Context context) {
        store = WzDatabaseHelper.getInstance(context);
    }
}
