/*
 * Holds a vid and a charge flag fixed at construction, plus two mutable maps returned by
 * reference, so callers and preload code edit them in place.
 */
package com.tencent.qqlive.mediaplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TVK_PlayerVideoInfo {

    private final String vid;
    private final boolean needCharge;
    private final Map<String, String> configMap = new HashMap<String, String>();
    private final Map<String, String> extraRequestParamsMap = new HashMap<String, String>();

    public TVK_PlayerVideoInfo(String vid, boolean needCharge) {
        this.vid = vid;
        this.needCharge = needCharge;
    }

    public String getVid() {
        return vid;
    }

    public boolean isNeedCharge() {
        return needCharge;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    /**
     * A key that is present with a null value returns null, not defaultValue.
     */
    public String getConfigMapValue(String key, String defaultValue) {
        return configMap.getOrDefault(key, defaultValue);
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return extraRequestParamsMap;
    }
}
