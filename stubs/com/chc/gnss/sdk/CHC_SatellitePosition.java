/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_SatellitePosition holds a
 * position and its solve status, filled in by CHC_Receiver.
 */
package com.chc.gnss.sdk;

public class CHC_SatellitePosition {

    private CHC_Position3D mPos = new CHC_Position3D();
    private CHC_SOLVE_STATUS mSolveStatus;

    public CHC_Position3D getPos() {
        return mPos;
    }

    public CHC_SOLVE_STATUS getSolveStatus() {
        return mSolveStatus;
    }
}
