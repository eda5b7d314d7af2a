/*
 * Inherits all behavior from QxRtcmDiffClient unchanged and adds no members.
 */
package com.cyroto.gnssserver.diff.source;

import com.cyroto.gnssserver.diff.client.QxRtcmDiffClient;

public class DefaultDiffClient extends QxRtcmDiffClient {

}
