/*
 * Stand-in for the total station SDK (com.chc.ts): a callback taking one value.
 */
package com.chc.ts.callback;

public interface CallBack<T> {
    void onCallBack(T value);
}
