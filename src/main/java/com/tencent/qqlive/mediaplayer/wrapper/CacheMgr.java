/*
 * Implements the player cache interface by forwarding preload, stop and cache-status calls to two
 * backends. The long preLoadVideoById and stopPreloadById use the play manager from
 * FactoryManager, and stopCacheData and isVideoCached use the video proxy. The long preload first
 * builds an extra request-parameter map from the HEVC level, the audio-only flag, a fixed spwm
 * value and the last part of the player version, then passes it to setNextVid. The short preload
 * and preLoadVideoByUrl create a new CacheIml on every call. No state is kept between calls, and
 * the constructor ignores its context.
 */
package com.tencent.qqlive.mediaplayer.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.httpproxy.apiinner.FactoryManager;
import com.tencent.qqlive.mediaplayer.api.TVK_ICacheMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.logic.PlayerStrategy;
import com.tencent.qqlive.mediaplayer.qqvideoproxy.api.VideoProxyFactory;
import com.tencent.qqlive.mediaplayer.utils.QLogUtil;
import com.tencent.qqlive.mediaplayer.utils.Utils;
import com.tencent.qqlive.mediaplayer.utils.VcSystemInfo;

import java.util.HashMap;
import java.util.Map;

public class CacheMgr implements TVK_ICacheMgr {

    private static final String TAG = "MediaPlayerMgr";
    private static final String FILE_NAME = "CacheMgr.java";

    public CacheMgr(Context context) {

    }

    @Override
    public int preLoadVideoById(Context context, TVK_UserInfo tvkUserInfo, TVK_PlayerVideoInfo videoInfo, String definition, boolean isPlaying, long startPos, long duration) {
        // The HEVC capability comes from the config map key "sysplayer_hevc_cap", with 0 as the
        // optInt fallback.
        int requestHevcLv = 0;
        Map<String, String> map = videoInfo.getConfigMap();
        Map<String, String> requestParamsMap = videoInfo.getExtraRequestParamsMap();
        if (map != null && map.containsKey("sysplayer_hevc_cap") && !TextUtils.isEmpty(map.get("sysplayer_hevc_cap")))
            requestHevcLv = Utils.optInt(map.get("sysplayer_hevc_cap"), 0);
        // Any positive capability is normalised to 28 before VcSystemInfo picks the level for this
        // definition, so "5" and "40" both become 28.
        if (requestHevcLv > 0)
            requestHevcLv = 28;
        int hevcLevel = VcSystemInfo.getDefnHevcLevel(definition, requestHevcLv);
        // A positive PlayerConfig.hevclv overrides the computed level; with no level, a
        // caller-supplied "hevclv" is removed so the request does not ask for HEVC.
        if (hevcLevel > 0) {
            if (null == requestParamsMap)
                requestParamsMap = new HashMap<String, String>();
            if (MediaPlayerConfig.PlayerConfig.hevclv > 0)
                requestParamsMap.put("hevclv", String.valueOf(MediaPlayerConfig.PlayerConfig.hevclv));
            else
                requestParamsMap.put("hevclv", String.valueOf(hevcLevel));
        } else {
            if (null != requestParamsMap
                    && requestParamsMap.containsKey("hevclv"))
                requestParamsMap.remove("hevclv");
        }

        // The map may still be null here when no HEVC level applied, and the puts below always
        // run.
        if (null == requestParamsMap)
            requestParamsMap = new HashMap<String, String>();
        if (MediaPlayerConfig.PlayerConfig.is_only_audio_support)
            requestParamsMap.put("spaudio", String.valueOf(1));
        requestParamsMap.put("spwm", String.valueOf(2));

        try {
            String playerVersion = PlayerStrategy.getPlayerVersion();
            if (!TextUtils.isEmpty(playerVersion)) {
                String[] versionArr = playerVersion.split("[.]");
                if (versionArr != null && versionArr.length > 0)
                    requestParamsMap.put("incver",
                            versionArr[versionArr.length - 1]);
            }
        } catch (Exception e) {
            QLogUtil.printTag(FILE_NAME, 0, 10, TAG, e.toString());
        }

        // Stays -1 when no play manager exists; otherwise setNextVid's result is returned, with
        // setUpc applied first and playmode "hot_video" (any case) passed as a flag.
        int ret = -1;
        if (null != FactoryManager.getPlayManager()) {
            FactoryManager.getPlayManager().setUpc(TencentVideo.mOriginalUpc);
            ret = FactoryManager.getPlayManager().setNextVid(context, videoInfo.getVid(), definition, videoInfo.isNeedCharge(), isPlaying, "hot_video".equalsIgnoreCase(videoInfo.getConfigMapValue("playmode", "")), startPos, duration, requestParamsMap, null);
        }
        return ret;
    }

    @Override
    public void stopPreloadById(int taskId) {
        // Does nothing when there is no play manager.
        if (null != FactoryManager.getPlayManager())
            FactoryManager.getPlayManager().stopPlay(taskId);
    }

    @Override
    public void preLoadVideoById(Context mContext, TVK_UserInfo mUserInfo, TVK_PlayerVideoInfo mVideoInfo, String mDefn) {
        // A null video info is silently ignored here, while the URL variant below has no such
        // check.
        if (mVideoInfo != null) {
            new CacheIml().preLoadVideoById(mContext, mUserInfo, mVideoInfo, mDefn);
        }
    }

    @Override
    public void preLoadVideoByUrl(Context mContext, String url, TVK_UserInfo mUserInfo, TVK_PlayerVideoInfo mVideoInfo) {
        new CacheIml().preLoadVideoByUrl(mContext, url, mUserInfo, mVideoInfo);
    }

    @Override
    public void stopCacheData(int mTaskId) {
        // Any exception from the proxy is swallowed.
        try {
            VideoProxyFactory.createVideoProxy().stopAllPreLoad(mTaskId);
        } catch (Exception e) {
        }
    }

    @Override
    public int isVideoCached(Context mContext, String url, TVK_UserInfo mUserInfo, TVK_PlayerVideoInfo mVideoInfo, String mDefn) {
        try {
            // The key is vid plus definition, defaulting to "msd", so vid "abc" with "shd" gives
            // "abc.shd"; without a vid, the URL's MD5 is used, and with neither the result is 0.
            String cacheKey = null;
            if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getVid())) {
                if (!TextUtils.isEmpty(mDefn)) {
                    cacheKey = mVideoInfo.getVid() + "." + mDefn;
                } else {
                    cacheKey = mVideoInfo.getVid() + "." + "msd";
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    cacheKey = Utils.getMd5(url);
                } else {
                    return 0;
                }
            }
            // A zero or negative configured type falls back to the default cache service type.
            int serversType = 0;
            if (mVideoInfo != null && mVideoInfo.getConfigMap() != null && !TextUtils.isEmpty(mVideoInfo.getConfigMap().get("cache_servers_type"))) {
                serversType = Utils.optInt(mVideoInfo.getConfigMap().get("cache_servers_type"), MediaPlayerConfig.PlayerConfig.cache_default_service_type);
            }
            // 2: fully cached, 1: partly cached, 0: not cached
            if (VideoProxyFactory.createVideoProxy().isClipCompleteOnDisk(serversType > 0 ? serversType : MediaPlayerConfig.PlayerConfig.cache_default_service_type, cacheKey, 1)) {
                return 2;
            } else if (VideoProxyFactory.createVideoProxy().getClipFileSizeOnDisk(serversType > 0 ? serversType : MediaPlayerConfig.PlayerConfig.cache_default_service_type, cacheKey, 1) > 0) {
                return 1;
            }
        } catch (Exception e) {
            // Any exception is logged and reported as 0, not cached.
            QLogUtil.printTag(FILE_NAME, 0, 10, TAG, e.toString());
        }
        return 0;
    }
}
