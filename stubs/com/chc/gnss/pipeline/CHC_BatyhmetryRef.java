/*
 * Stand-in for the pipeline locator decoder handle of the receiver maker's native SDK
 * (com.chc.gnss.pipeline), written from the project's callers only. It holds the bytes not yet
 * decoded and the last locator reading decoded from them (see CHC_Batyhmetry).
 */
package com.chc.gnss.pipeline;

public class CHC_BatyhmetryRef {
    final StringBuilder pending = new StringBuilder();
    CHC_LOCInfo last;

    public void delete() {
        pending.setLength(0);
        last = null;
    }
}
