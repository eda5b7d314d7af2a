/*
 * Stand-in for the total station SDK (com.chc.ts): an instrument model, bound to a handler and a
 * link by init and released by onDestroy.
 */
package com.chc.ts.model;

public interface ITsModel {
    void init(IHandler handler, IIoModel io);

    void onDestroy();
}
