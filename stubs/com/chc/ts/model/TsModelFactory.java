/*
 * Stand-in for the total station SDK (com.chc.ts): builds the model for an instrument type.
 */
package com.chc.ts.model;

import com.chc.ts.TsType;

public class TsModelFactory {
    public static ITsModel createModel(TsType type) {
        if (type == null) {
            return null;
        }
        return new TsModel(type);
    }
}
