/*
 * Builds the request frame that asks for a range of stored sync entries by index. createFrame
 * checks the message type, fixes the frame mode and the 'Q' command, and then writes the first and
 * last index as one unsigned byte each. A message of another type, or one whose range fails
 * isValidMessage, reaches the exception instead of returning a frame.
 */
package com.bosch.mtprotocol.glm100C.message.sync.list;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtFrameFactory;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.glm100C.MtFrameConstants;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;
import com.bosch.mtprotocol.glm100C.frame.MtRequestFrame;

public class SyncListFrameFactory implements MtFrameFactory, MtFrameConstants {
    /**
     * indexFrom has no explicit upper check, because indexTo is at most 255 and indexFrom must not
     * exceed it; for example, from 4 to 2 is rejected.
     */
    private boolean isValidMessage(SyncListOutputMessage message) {
        // checks if both params are in the range [0..255] since we are
        // going to push them into uint8 elements
        return message.getIndexTo() >= 0 && message.getIndexTo() <= 0xFF
                && message.getIndexFrom() >= 0 && message.getIndexTo() >= message.getIndexFrom();
    }

    @Override
    public MtFrame createFrame(MtMessage message) {
        if (message instanceof SyncListOutputMessage) {
            SyncListOutputMessage outputMessage = (SyncListOutputMessage) message;

            final MtRequestFrame frame = new MtRequestFrame(255);
            final MtBaseFrame baseFrame = frame;
            frame.setFrameMode(192);
            frame.setCommand((byte) 'Q');

            // The frame is already built here, but it is returned only when the range is valid;
            // otherwise control falls through to the exception.
            if (isValidMessage(outputMessage)) {
                // From comes before to, so a range of 3 to 5 yields the data bytes 3, 5.
                baseFrame.pushUint8ToData((byte) outputMessage.getIndexFrom());
                baseFrame.pushUint8ToData((byte) outputMessage.getIndexTo());
                return baseFrame;
            }
        }

        throw new IllegalArgumentException("Can't create MtFrame from " + message);
    }
}
