/*
 * Tracks one current state name, starting at the descriptor's start state, and moves it to the
 * descriptor's target for each event the descriptor recognizes; an unknown event throws
 * EventNotDefinedException and leaves the state as it was.
 */
package com.bosch.mtprotocol.util.statemachine.impl;

import com.bosch.mtprotocol.util.statemachine.Descriptor;
import com.bosch.mtprotocol.util.statemachine.StateMachine;
import com.bosch.mtprotocol.util.statemachine.exc.EventNotDefinedException;

public class StateMachineImpl implements StateMachine {
    private String currentState;
    private Descriptor descriptor;

    public StateMachineImpl(final Descriptor descriptor) {
        this.descriptor = descriptor;
        this.currentState = descriptor.getStartState();
    }

    /**
     * Sets the state directly; the name is not checked against the descriptor.
     */
    public void setCurrentState(final String currentState) {
        this.currentState = currentState;
    }

    public String getCurrentState() {
        return currentState;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The new state is whatever the descriptor returns for the current state and event; it is
     * stored with no further check.
     */
    public void processEvent(final String event) {
        if (descriptor.isEvent(event)) {
            final String sourceState = getCurrentState();
            final String targetState = descriptor.getTargetState(sourceState, event);
            this.setCurrentState(targetState);
        } else {
            throw new EventNotDefinedException("Event "+event+" not defined");
        }
    }
}
