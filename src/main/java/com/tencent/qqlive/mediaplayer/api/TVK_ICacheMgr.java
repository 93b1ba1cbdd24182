/*
 * Cache preloading contract: the seven-argument preLoadVideoById returns an int task id that the
 * tests pass back to stopPreloadById, and isVideoCached returns a state the tests read as 0, 1 or
 * 2.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

public interface TVK_ICacheMgr {

    int preLoadVideoById(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition, boolean isPlaying, long startPos, long duration);

    void stopPreloadById(int taskId);

    void preLoadVideoById(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition);

    void preLoadVideoByUrl(Context context, String url, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo);

    void stopCacheData(int taskId);

    int isVideoCached(Context context, String url, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition);
}
