/*
 * Stand-in for the CMCC positioning SDK's source nodes.
 */
package com.cmcc.sy.hap.sdk;

public enum SourceNodeEnum {
    NODE11
}
