/*
 * Owner of the state handlers: onNext switches to the given handler, executeConnect and
 * executeDisConnect act on the link, and setConnectionStatus publishes a status.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public interface ConnectionContext {
    void onNext(@NonNull ConnectionEventHandle connectingHandler);

    boolean executeConnect();

    void executeDisConnect();

    void setConnectionStatus(@NonNull EnumConnectionStatus newStatus);
}
