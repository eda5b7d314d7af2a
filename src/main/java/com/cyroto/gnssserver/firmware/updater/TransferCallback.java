package com.cyroto.gnssserver.firmware.updater;

/**
 * 传输回调
 */

public interface TransferCallback {
    /**
     * 发送数据接口，方便和设备交互
     *
     * @param sendBuffer 待发送的数据
     * @return 是否发送操作成功
     */
    boolean sendData(byte[] sendBuffer);

    /**
     * 传输进度实时更新
     * @param percent 进度
     */
    void onProgress(int percent);

    /**
     * 传输完成
     */
    void onComplete();

    /**
     * 传输出错
     */
    void onError();
}
