/*
 * Feature switches whose on/off state comes from boolean Android resources looked up through
 * ResourceUtils.resources.
 */
package com.cyroto.gnssserver.app;

import android.content.res.Resources;

import com.cyroto.gnssserver.gnss.R;
import com.cyroto.gnssserver.util.ResourceUtils;

public enum  EmFuncCfg {

    EN_FEATURES_HCC(R.bool.en_feature_hcc);

    public boolean isEnable() {

        try {
            // A missing resource counts as enabled.
            return ResourceUtils.resources.getBoolean(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    EmFuncCfg(int resId) {
        id = resId;
    }

    int id;
}
