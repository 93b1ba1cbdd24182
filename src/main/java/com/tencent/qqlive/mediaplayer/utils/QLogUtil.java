/*
 * Logs every message at error level, ignoring level, prefixed by fileName:line.
 */
package com.tencent.qqlive.mediaplayer.utils;

import android.util.Log;

public class QLogUtil {

    public static void printTag(String fileName, int line, int level, String tag, String message) {
        Log.e(tag, fileName + ":" + line + " " + message);
    }
}
