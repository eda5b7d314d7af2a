/*
 * Holds three connection switches. enabled and force are fixed at construction. silent starts
 * false and changes only through setSilent, which returns this so it can be chained after a
 * constructor.
 */
package com.cyroto.gnssserver.rangefinder.event;

public class ConnectionFlags {

    private boolean enabled = false;    //默认不启用
    private boolean silent = false;     //默认不安静
    private boolean force = false;      //默认不强制

    public ConnectionFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public ConnectionFlags(boolean enabled, boolean force) {
        this.enabled = enabled;
        this.force = force;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isSilent() {
        return silent;
    }

    public ConnectionFlags setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }
}
