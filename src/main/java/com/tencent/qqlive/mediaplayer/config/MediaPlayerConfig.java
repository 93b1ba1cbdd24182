/*
 * Mutable static player settings; CacheIml falls back to cache_default_service_type.
 */
package com.tencent.qqlive.mediaplayer.config;

public class MediaPlayerConfig {

    public static class PlayerConfig {

        public static int hevclv;

        public static boolean is_only_audio_support;

        public static int cache_default_service_type = 1;
    }
}
