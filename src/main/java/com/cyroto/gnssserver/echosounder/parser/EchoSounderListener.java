/*
 * Callback that receives each decoded result from a parser.
 */
package com.cyroto.gnssserver.echosounder.parser;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public interface EchoSounderListener {
    void onResult(EchoSounderResult result);
}
