/*
 * Describes one data forwarding target: an address, an output frequency, a netlink protocol, a
 * remark and an enabled flag. IP and port are stored inside an AddressInfo created by the
 * constructor.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.data.receiver.NetlinkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;

public class DataRecord {
    private AddressInfo address;
    private EnumDataFrequency frequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;
    private NetlinkProtocol protocol = NetlinkProtocol.NETLINK_JT808_PROTOCOL_JT808;
    private String remark = "";
    private boolean enabled;

    public DataRecord() {
        address = new AddressInfo();
    }

    /**
     * IP and port pass straight through to the AddressInfo, which is never null here because only
     * the constructor assigns it.
     */
    public void setIp(String ip) {
        address.setIp(ip);
    }

    public void setPort(int port) {
        address.setPort(port);
    }

    public void setFrequency(EnumDataFrequency frequency) {
        this.frequency = frequency;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProtocol(NetlinkProtocol protocol) {
        this.protocol = protocol;
    }

    public String getIp() {
        return address.getIp();
    }

    public int getPort() {
        return address.getPort();
    }

    public String getRemark() {
        return remark;
    }

    public EnumDataFrequency getFrequency() {
        return frequency;
    }

    public NetlinkProtocol getProtocol() {
        return protocol;
    }

    /**
     * Converts the boolean to a numeric flag: 1 when enabled, 0 otherwise.
     */
    public short getEnabledFlag() {
        return (short) (enabled ? 1 : 0);
    }

    public void setEnabledFlag(short enabledFlag) {
        enabled = enabledFlag != 0;
    }
}
