/*
 * Holds the subcommand that GCLDevInfoFrameFactory writes as the single data byte of a device-info
 * request.
 */
package com.bosch.mtprotocol.linelaser.message.GCLDevInfo;

import com.bosch.mtprotocol.MtMessage;

public class GCLDevInfoOutputMessage implements MtMessage {	
	private int subCommand;
	
	public int getSubCommand() {
		return subCommand;
	}
	
	public void setSubCommand(int subCommand) {
		this.subCommand = subCommand;
	}

	@Override
	public String toString() {
		return "GCLDevInfoOutputMessage: [SubCommand=" + subCommand + "]";
	}
	
}
