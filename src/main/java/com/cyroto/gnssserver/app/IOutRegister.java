package com.cyroto.gnssserver.app;

/**
 * Host callback that receives receiver registration data.
 */
public interface IOutRegister {
    /**
     * @param identifier 唯一标识符
     * @param checkKey 校验KEY
     * @param checkType 校验类型
     * @param outString 注册信息
     */
    void setRegisterInfo(int identifier, String checkKey,  String checkType,
                         String outString);
}
