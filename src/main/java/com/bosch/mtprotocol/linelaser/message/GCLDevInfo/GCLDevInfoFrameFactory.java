/*
 * Builds the 'F' request frame for device information. The output message's subcommand is put in
 * an 8-bit field, and the field's byte becomes the frame's only data byte. Any other message type
 * raises IllegalArgumentException.
 */
package com.bosch.mtprotocol.linelaser.message.GCLDevInfo;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtFrameFactory;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.glm100C.MtFrameConstants;
import com.bosch.mtprotocol.glm100C.frame.MtRequestFrame;
import com.bosch.mtprotocol.type.field.BitField;
import com.bosch.mtprotocol.type.field.Field;

public class GCLDevInfoFrameFactory implements MtFrameFactory,
    MtFrameConstants {

  @Override
  public MtFrame createFrame(MtMessage message) {
    if (message instanceof GCLDevInfoOutputMessage) {
      final GCLDevInfoOutputMessage devInfoMessage = (GCLDevInfoOutputMessage)message; 
      
      final MtRequestFrame frame = new MtRequestFrame(255);
      frame.setFrameMode(192);
      frame.setCommand((byte) 'F');
      
      final GCLDeviceInfo info = new GCLDeviceInfo();
      // The subcommand is held as an int but stored in an 8-bit field, so one payload byte carries
      // it; for example, subcommand 3 gives a single data byte.
      info.subCommand.setValue(devInfoMessage.getSubCommand());
      
      frame.pushUint8ToData(info.getByte());
      return frame;
    }
    
    throw new IllegalArgumentException("Can't create MtFrame from " + message);
  }
  
  /**
   * One field fills the whole 8-bit width.
   */
  class GCLDeviceInfo extends BitField {
    public Field subCommand = new Field(this, 8);
  }

}
