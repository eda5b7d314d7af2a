/*
 * Parser contract driven by DataParseThread: a result listener plus a process step.
 */
package com.cyroto.gnssserver.echosounder.parser;

public interface DataProcessor {

    void setListener(EchoSounderListener listener);

    int process();
}
