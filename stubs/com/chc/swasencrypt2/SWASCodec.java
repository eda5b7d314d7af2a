/*
 * Stand-in for the receiver maker's SWAS credential library. The credential scheme is the maker's
 * and is not rebuilt: it builds no credentials, leaves the account empty and returns -1, so the
 * SWAS server refuses the login.
 */
package com.chc.swasencrypt2;

public class SWASCodec {

    public static int buildSwasAccountWithUUIDBingSN(DeviceinfoUUID deviceinfo, String sn, String key,
                                                     SwasAccount account) {
        return -1;
    }
}
