/*
 * Moves TsMessage objects and runnables onto the thread of the given Looper through one Android
 * Handler, so the callback always runs on that thread. sendMessage and sendMessageDelay wrap a
 * TsMessage in a pooled Message. The handler unwraps it and passes it to the callback set by
 * initCallBack. Messages handled before initCallBack has been called are dropped, not kept for
 * later.
 */
package com.cyroto.gnssserver.event3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chc.annotation.NonNull;
import com.chc.ts.callback.CallBack;
import com.chc.ts.data.TsMessage;
import com.chc.ts.model.IHandler;

public class MessageDispatcher implements IHandler {
    private Handler handler;
    private CallBack<TsMessage> callback;

    public MessageDispatcher(Looper looper) {

        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (callback == null) return;

                TsMessage connectMessage = (TsMessage) msg.obj;
                callback.onCallBack(connectMessage);
            }
        };
    }

    public void initCallBack(CallBack<TsMessage> callback) {
        this.callback = callback;
    }

    public void sendMessage(@NonNull TsMessage connectMessage) {
        Message msg = Message.obtain();
        msg.obj = connectMessage;
        // Setting what from getWhat gives the Message the TsMessage's code, but handleMessage
        // itself reads only obj.
        msg.what = connectMessage.getWhat();

        handler.sendMessage(msg);
    }

    public void sendMessageDelay(@NonNull TsMessage connectMessage, long millis) {
        Message msg = Message.obtain();
        msg.obj = connectMessage;
        msg.what = connectMessage.getWhat();

        handler.sendMessageDelayed(msg, millis);
    }

    public void postRunnable(@NonNull Runnable runnable) {
        handler.post(runnable);
    }

    public void postRunnableDelay(@NonNull Runnable runnable, long millis) {
        handler.postDelayed(runnable, millis);
    }

    public void removeRunnable(@NonNull Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

}
