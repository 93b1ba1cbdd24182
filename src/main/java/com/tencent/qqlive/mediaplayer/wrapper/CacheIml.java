/*
 * Starts preloads on the shared VideoProxy, keying a vid preload by vid and definition and a URL
 * preload by the URL's MD5, with the cache service type read from the video's config.
 */
package com.tencent.qqlive.mediaplayer.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.qqvideoproxy.api.VideoProxyFactory;
import com.tencent.qqlive.mediaplayer.utils.Utils;

class CacheIml {

    void preLoadVideoById(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition) {
        // An empty or null definition becomes msd, so vid v3 with a null definition gives key
        // v3.msd.
        String key = videoInfo.getVid() + "." + (TextUtils.isEmpty(definition) ? "msd" : definition);
        VideoProxyFactory.createVideoProxy().preLoad(serviceType(videoInfo), key, null);
    }

    void preLoadVideoByUrl(Context context, String url, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo) {
        VideoProxyFactory.createVideoProxy().preLoad(serviceType(videoInfo), Utils.getMd5(url), url);
    }

    private static int serviceType(TVK_PlayerVideoInfo videoInfo) {
        // Config "7" gives 7; missing, non-numeric or non-positive values, or null info, use
        // cache_default_service_type.
        int type = videoInfo == null ? 0 : Utils.optInt(videoInfo.getConfigMap().get("cache_servers_type"), 0);
        return type > 0 ? type : MediaPlayerConfig.PlayerConfig.cache_default_service_type;
    }
}
