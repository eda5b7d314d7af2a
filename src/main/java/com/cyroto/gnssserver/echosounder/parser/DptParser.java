/*
 * Recognises frames whose header begins with the six characters $SDDPT and turns their
 * already-split fields into a result that carries only depth.
 */
package com.cyroto.gnssserver.echosounder.parser;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public class DptParser extends BaseProtocolParser {

    @Override
    protected boolean checkHeader(@NonNull byte[] header) {
        // The header array must hold at least six bytes.
        return header[0] == '$'
                && header[1] == 'S'
                && header[2] == 'D'
                && header[3] == 'D'
                && header[4] == 'P'
                && header[5] == 'T';
    }

    @Override
    protected EchoSounderResult parseFields(@NonNull String[] values) {
        // Depth comes from field 1, so two fields are needed; a missing or non-numeric value
        // yields null.
        if (values.length < 2) {
            return null;
        }
        double depth;
        try {
            depth = Double.valueOf(values[1].trim());
        } catch (Exception e) {
            LogWrapper.printException(e);
            return null;
        }

        EchoSounderResult result = new EchoSounderResult();
        result.setDepth(depth);
        // Battery and quality are always -1 for these frames.
        result.setBattery(-1);
        result.setQa(-1);

        return result;
    }
}
