/*
 * Stand-in for the correction-service SDK's POP protocol selector: the wire format name that
 * POPClientPolicy.protocol carries and HttpConnectRequestCallable picks its DataFormatSupport by.
 */
package com.qx.wz.pop.rpc.common;

public enum Protocol {
    REST("rest"),
    STRING("string");

    private final String protocolName;

    Protocol(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolName() {
        return protocolName;
    }
}
