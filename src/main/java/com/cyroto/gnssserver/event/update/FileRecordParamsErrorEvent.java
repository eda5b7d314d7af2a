package com.cyroto.gnssserver.event.update;

/**
 * Tells receiver listeners that updating the file record parameters failed; only its type
 * carries meaning.
 */
public class FileRecordParamsErrorEvent {

}
