/*
 * Static upc string, empty until something assigns it.
 */
package com.tencent.qqlive.mediaplayer.config;

public class TencentVideo {

    public static String mOriginalUpc = "";
}
