/*
 * Decodes a sync-list reply frame into a SyncListInputMessage. The first two payload bytes give
 * the index range, and one sync entry per index in that range is then read from the same frame in
 * order.
 */
package com.bosch.mtprotocol.glm100C.message.sync.list;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtMessageFactory;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncMessageFactory;
import com.bosch.mtprotocol.util.CastUtil;

public class SyncListMessageFactory implements MtMessageFactory {
    @Override
    public MtMessage createMessage(MtFrame frame) {
        if (frame instanceof MtBaseFrame) {
            MtBaseFrame baseFrame = (MtBaseFrame) frame;
            // The frame is reset before any pop, so the index bytes are read as the first payload
            // values.
            baseFrame.reset();

            SyncListInputMessage message = new SyncListInputMessage();

            message.setIndexFrom(CastUtil.uByteToInt(baseFrame.popUint8FromPayloadData()));
            message.setIndexTo(CastUtil.uByteToInt(baseFrame.popUint8FromPayloadData()));

            // try to get all the messages (syncs) from the payload
            for (int index = message.getIndexFrom(); index <= message
                    .getIndexTo(); ++index) {
                SyncInputMessage syncMessage = new SyncMessageFactory().createSyncInputMessage(baseFrame);
                message.getSyncContainers().add(syncMessage);
            }

            return message;
        }

        throw new IllegalArgumentException("Can't create SyncListInputMessage from " + frame);
    }
}
