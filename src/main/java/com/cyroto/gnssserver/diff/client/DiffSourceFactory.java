/*
 * Maps a DiffSourceType to the DiffConnection that ConnectionWatcher.login uses. APIS, CORS, TCP
 * and QX get a new client object on each call, while CMCC always gets the one shared
 * CmccDiffClient instance. Any other type, or null, yields null, which login reports as a failed
 * connection.
 */
package com.cyroto.gnssserver.diff.client;

import com.cyroto.gnssserver.data.DiffSourceType;
import com.cyroto.gnssserver.diff.source.DefaultDiffClient;
import com.cyroto.gnssserver.diff.source.DirectNtripClient;
import com.cyroto.gnssserver.diff.source.FrameDiffClient;
import com.cyroto.gnssserver.diff.source.NtripClient;

public class DiffSourceFactory {
    public static DiffConnection create(DiffSourceType type) {
        if (type == DiffSourceType.DIFF_SOURCE_TYPE_APIS) {
            return new FrameDiffClient();
        }
        if (type == DiffSourceType.DIFF_SOURCE_TYPE_CORS) {
            return new NtripClient();
        }
        if (type == DiffSourceType.DIFF_SOURCE_TYPE_TCP) {
            return new DirectNtripClient();
        }
        if (type == DiffSourceType.DIFF_SOURCE_TYPE_QX) {
            return new DefaultDiffClient();
        }
        if (type == DiffSourceType.DIFF_SOURCE_TYPE_CMCC) {
            return CmccDiffClient.getInstance();
        }
        return null;
    }
}
