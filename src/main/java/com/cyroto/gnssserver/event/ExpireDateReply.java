/*
 * Reply event pairing a receiver command with an ExpireDate, kept by reference and returned
 * unchanged by getExpireDate.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;

public class ExpireDateReply extends ReceiverResponse {
  ExpireDate expireDate;
  public ExpireDateReply(EnumReceiverCmd cmd, ExpireDate expireDate) {
    super(cmd);
    this.expireDate = expireDate;
  }

  public ExpireDate getExpireDate() {
    return expireDate;
  }

}
