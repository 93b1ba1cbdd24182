/*
 * Reports the player version as UpdateInfo.SDK_WRAPPER_VERSION unchanged.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.sdkupdate.UpdateInfo;

public class PlayerStrategy {

    public static String getPlayerVersion() {
        return UpdateInfo.SDK_WRAPPER_VERSION;
    }
}
