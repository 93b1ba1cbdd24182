/*
 * Lenient integer parsing for config values and MD5 hex keys for URL preloads.
 */
package com.tencent.qqlive.mediaplayer.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {

    /**
     * Null or text like "yes" makes parseInt throw, so defaultValue is returned.
     */
    public static int optInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * %032x zero-pads the unsigned digest to 32 hex digits.
     */
    public static String getMd5(String value) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
