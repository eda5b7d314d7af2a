/*
 * Carries a receiver command code with a FileRecordInfo object. getFileRecordInfo returns the same
 * reference the constructor received, so any change to that object is seen by every holder of this
 * event.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;

public class FileRecordInfoCommand extends ReceiverCommand {
    FileRecordInfo fileRecordInfo;

    public FileRecordInfoCommand(EnumReceiverCmd cmd, FileRecordInfo fileRecordInfo) {
        super(cmd);
        this.fileRecordInfo = fileRecordInfo;
    }

    public FileRecordInfo getFileRecordInfo() {
        return fileRecordInfo;
    }
}
