/*
 * Stand-in for the total station SDK (com.chc.ts): the link the app gives the model. The model
 * writes to the instrument through writeInfo and gets what it reads through OnReadBack.
 */
package com.chc.ts.model;

public interface IIoModel {
    void initReadCallBack(OnReadBack read);

    void writeInfo(byte[] info);

    interface OnReadBack {
        void onReadMessageBack(byte[] data, int offset, int length);
    }
}
