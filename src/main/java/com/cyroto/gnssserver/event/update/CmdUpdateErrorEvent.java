package com.cyroto.gnssserver.event.update;

/**
 * Tells receiver listeners that a command update failed; only its type carries meaning.
 */
public class CmdUpdateErrorEvent {

}
