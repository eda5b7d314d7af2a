/*
 * Describes the protocol's state machine for a device acting as master or slave. Every instance is
 * built on one static Descriptor, which is created on first use. It defines the events, the states
 * and the event-labelled transitions between states. A master goes from ready to sending to
 * receiving and back to ready. A slave moves between listening and receiving. The two roles can
 * switch between ready and listening.
 */
package com.bosch.mtprotocol.glm100C.state;

import com.bosch.mtprotocol.util.statemachine.Descriptor;
import com.bosch.mtprotocol.util.statemachine.exc.StateMachineDescriptorException;
import com.bosch.mtprotocol.util.statemachine.impl.DescriptorImpl;
import com.bosch.mtprotocol.util.statemachine.impl.StateMachineImpl;

public class MtProtocolStateMachine extends StateMachineImpl implements MtProtocolStates {
	/**
	 * Shared by every instance and filled only once, inside the synchronized
	 * getOrCreateDescriptor.
	 */
	private static Descriptor descriptor;

	/**
	 * Constructs a new instance of the state machine.
	 */
	public MtProtocolStateMachine() {
		super(getOrCreateDescriptor());
	}

	/**
	 * Synchronized on the class, so concurrent first constructions cannot build two descriptors;
	 * later calls return the same object.
	 */
	private static synchronized Descriptor getOrCreateDescriptor() {
		if (descriptor == null) {
			descriptor = new DescriptorImpl();

			// events
			descriptor.defineEvent("INITIALIZE_MASTER");
			descriptor.defineEvent("INITIALIZE_SLAVE");
			descriptor.defineEvent("SWITCH_TO_SLAVE");
			descriptor.defineEvent("SWITCH_TO_MASTER");
			descriptor.defineEvent("SEND_START");
			descriptor.defineEvent("SEND_FINISH");
			descriptor.defineEvent("RECEIVE_START");
			descriptor.defineEvent("RECEIVE_FINISH");
			descriptor.defineEvent("RESEND");
			descriptor.defineEvent("SEND_ERROR_FRAME");
			descriptor.defineEvent("SET_TIMEOUT");
			descriptor.defineEvent("RESET");

			try {
				// states
				descriptor.defineState("NOT_INITIALIZED", true);
				descriptor.defineState("MASTER_READY");
				descriptor.defineState("MASTER_SENDING");
				descriptor.defineState("MASTER_RECEIVING");
				descriptor.defineState("SLAVE_LISTENING");
				descriptor.defineState("SLAVE_RECEIVING");

				// defining transitions: fromState, toState, event
				// not initialized
				descriptor.defineTransition("NOT_INITIALIZED", "MASTER_READY", "INITIALIZE_MASTER");
				descriptor.defineTransition("NOT_INITIALIZED", "SLAVE_LISTENING", "INITIALIZE_SLAVE");

				// switch from one device to another
				descriptor.defineTransition("MASTER_READY", "SLAVE_LISTENING", "SWITCH_TO_SLAVE");
				descriptor.defineTransition("SLAVE_LISTENING", "MASTER_READY", "SWITCH_TO_MASTER");

				// master
				descriptor.defineTransition("MASTER_READY", "MASTER_SENDING", "SEND_START");
				descriptor.defineTransition("MASTER_SENDING", "MASTER_RECEIVING", "SEND_FINISH");

				// slave
				descriptor.defineTransition("SLAVE_LISTENING", "SLAVE_RECEIVING", "RECEIVE_START");
				descriptor.defineTransition("SLAVE_RECEIVING", "SLAVE_LISTENING", "RECEIVE_FINISH");

				// master
				descriptor.defineTransition("MASTER_RECEIVING", "MASTER_READY", "RECEIVE_FINISH");
				descriptor.defineTransition("MASTER_RECEIVING", "MASTER_SENDING", "RESEND");
				// A timeout leaves any sending or receiving state for that role's idle state.
				// RESET, below, is defined only from those idle states.
				descriptor.defineTransition("MASTER_SENDING", "MASTER_READY", "SET_TIMEOUT");
				descriptor.defineTransition("MASTER_RECEIVING", "MASTER_READY", "SET_TIMEOUT");
				descriptor.defineTransition("SLAVE_RECEIVING", "SLAVE_LISTENING", "SET_TIMEOUT");

				// error, reset
				descriptor.defineTransition("SLAVE_LISTENING", "NOT_INITIALIZED", "RESET");
				descriptor.defineTransition("MASTER_READY", "NOT_INITIALIZED", "RESET");
			} catch (StateMachineDescriptorException e) {
				// Definition errors are wrapped unchecked, so the constructor declares no checked
				// exception.
				throw new RuntimeException("Can't define a state machine", e);
			}
		}

		return descriptor;
	}
}
