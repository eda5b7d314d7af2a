/*
 * Stand-in for the total station SDK (com.chc.ts): a message the model passes through its
 * IHandler, a code and a payload.
 */
package com.chc.ts.data;

public class TsMessage {
    private final int what;
    private final Object obj;

    public TsMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }
}
