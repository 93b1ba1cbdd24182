/*
 * Returns the requested level, raised to zero when negative, and ignores the definition.
 */
package com.tencent.qqlive.mediaplayer.utils;

public class VcSystemInfo {

    public static int getDefnHevcLevel(String definition, int requestedLevel) {
        return Math.max(requestedLevel, 0);
    }
}
