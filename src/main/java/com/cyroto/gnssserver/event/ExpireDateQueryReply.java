/*
 * Reply event carrying a receiver command and an ExpireDate payload, stored as passed and read
 * back through getExpireDate.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;

public class ExpireDateQueryReply extends ReceiverResponse {
  ExpireDate expireDate;
  public ExpireDateQueryReply(EnumReceiverCmd cmd, ExpireDate expireDate) {
    super(cmd);
    this.expireDate = expireDate;
  }

  public ExpireDate getExpireDate() {
    return expireDate;
  }

}
