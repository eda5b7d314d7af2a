/*
 * Stand-in for the total station SDK (com.chc.ts): the thread the app gives the model to run its
 * messages and tasks on.
 */
package com.chc.ts.model;

import com.chc.annotation.NonNull;
import com.chc.ts.callback.CallBack;
import com.chc.ts.data.TsMessage;

public interface IHandler {
    void initCallBack(CallBack<TsMessage> callback);

    void sendMessage(@NonNull TsMessage message);

    void sendMessageDelay(@NonNull TsMessage message, long millis);

    void postRunnable(@NonNull Runnable runnable);

    void postRunnableDelay(@NonNull Runnable runnable, long millis);

    void removeRunnable(@NonNull Runnable runnable);
}
