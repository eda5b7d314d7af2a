/*
 * Response type constructed from a success flag and exposing no fields or accessors.
 */
package com.cyroto.gnssserver.payload.flag;

public class FlagResponse {

    public FlagResponse(boolean success) {
        
    }
}
