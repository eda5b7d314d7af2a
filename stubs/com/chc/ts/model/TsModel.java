/*
 * Stand-in for the total station SDK (com.chc.ts): a plain instrument model. init registers it as
 * the link's reader; every chunk read is handed through the IHandler as a TsMessage and appended,
 * on the handler's thread, to the instrument's reply stream. It holds no commands or measurements
 * of any instrument; onDestroy unhooks it.
 */
package com.chc.ts.model;

import com.chc.ts.TsType;
import com.chc.ts.callback.CallBack;
import com.chc.ts.data.TsMessage;

import java.io.ByteArrayOutputStream;

class TsModel implements ITsModel, IIoModel.OnReadBack, CallBack<TsMessage> {
    static final int MSG_READ = 1;

    private final TsType type;
    private final ByteArrayOutputStream replies = new ByteArrayOutputStream();
    private IHandler handler;
    private IIoModel io;

    TsModel(TsType type) {
        this.type = type;
    }

    @Override
    public synchronized void init(IHandler handler, IIoModel io) {
        this.handler = handler;
        this.io = io;
        if (handler != null) {
            handler.initCallBack(this);
        }
        if (io != null) {
            io.initReadCallBack(this);
        }
    }

    @Override
    public synchronized void onDestroy() {
        if (io != null) {
            io.initReadCallBack(null);
        }
        if (handler != null) {
            handler.initCallBack(null);
        }
        io = null;
        handler = null;
        replies.reset();
    }

    @Override
    public void onReadMessageBack(byte[] data, int offset, int length) {
        IHandler current = handler;
        if (current == null || data == null) {
            return;
        }
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        current.sendMessage(new TsMessage(MSG_READ, copy));
    }

    @Override
    public synchronized void onCallBack(TsMessage message) {
        if (message != null && message.getWhat() == MSG_READ) {
            byte[] data = (byte[]) message.getObj();
            replies.write(data, 0, data.length);
        }
    }
}
