/*
 * Builds the request frame that carries the 'N' command for clearing calibration events. The
 * message's clear flag is packed into a one-byte bit field and pushed as the only data byte. Any
 * other message type raises IllegalArgumentException.
 */
package com.bosch.mtprotocol.linelaser.message.ClearCalibrationEvents;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtFrameFactory;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.glm100C.MtFrameConstants;
import com.bosch.mtprotocol.glm100C.frame.MtRequestFrame;
import com.bosch.mtprotocol.type.field.BitField;
import com.bosch.mtprotocol.type.field.Field;

public class ClearCalibrationEventsFrameFactory implements MtFrameFactory,
    MtFrameConstants {

  @Override
  public MtFrame createFrame(MtMessage message) {
    if (message instanceof ClearCalibrationEventsMessage) {
      final ClearCalibrationEventsMessage clearEventsMessage = (ClearCalibrationEventsMessage)message; 
      
      final MtRequestFrame frame = new MtRequestFrame(255);
      frame.setFrameMode(192);
      frame.setCommand((byte) 'N');
      
      final ClearCalEventsMessageFlags flags = new ClearCalEventsMessageFlags();
      // Only the clear bit is set from the message. The 7 reserved bits keep the value the Field
      // gives them when it is created.
      flags.clearEvents.setValue(clearEventsMessage.getClearEvents());
      
      frame.pushUint8ToData(flags.getByte());
      return frame;
    }
    
    throw new IllegalArgumentException("Can't create MtFrame from " + message);
  }
  
  /**
   * Field widths 1 + 7 total 8 bits, which matches the single byte pushed by getByte.
   */
  class ClearCalEventsMessageFlags extends BitField {
    public Field clearEvents = new Field(this, 1);
    public Field reserved = new Field(this, 7);
  }

}
