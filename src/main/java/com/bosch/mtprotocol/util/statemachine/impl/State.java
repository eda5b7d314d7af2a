/*
 * Holds a named state and its outgoing transitions as a map from a key string to a target state
 * name; toString yields just the name.
 */
package com.bosch.mtprotocol.util.statemachine.impl;

import java.io.Serializable;
import java.util.HashMap;

public class State implements Serializable {
	private static final long serialVersionUID = 5710568557182282484L;
	private String name = "";
	private HashMap<String, String> transitions;

	public State(String name) {
        this.name = name;
        transitions = new HashMap<String, String>();
    }
	
	/**
	 * The first target defined for a key is kept; later definitions with the same key are ignored.
	 */
	public void defineTransition(String event, String state, String key) {
        if (!transitions.containsKey(key)) {
        	transitions.put(key, state);
        }
    }
	
	public HashMap<String, String> getTransitions() {
		return transitions;
    }

	/**
	 * The toString method must return the state name
	 */
	public String toString(){
		return this.name;
	}
}
