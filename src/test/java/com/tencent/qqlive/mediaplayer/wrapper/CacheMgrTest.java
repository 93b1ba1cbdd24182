/*
 * Robolectric tests of CacheMgr: the vid preload is checked through PlayManager log lines and the
 * info's extra request params, while CacheIml preloads are checked through the files VideoProxy
 * writes under a temp folder unique to each test instance.
 */
package com.tencent.qqlive.mediaplayer.wrapper;

import static org.junit.Assert.*;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig.PlayerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CacheMgrTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CacheMgr cacheMgr = new CacheMgr(context);
    private final File dir = new File(System.getProperty("java.io.tmpdir"), "cachemgr" + System.nanoTime());

    private static TVK_PlayerVideoInfo info(String vid, String key, String value) {
        TVK_PlayerVideoInfo info = new TVK_PlayerVideoInfo(vid, false);
        info.getConfigMap().put(key, value);
        return info;
    }

    /**
     * Points the proxy's source and cache properties at dir, makes the type-7 folder, writes a
     * 9-byte file and returns its file: URI.
     */
    private String clip(String name) throws Exception {
        new File(dir, "7").mkdirs();
        System.setProperty("videoproxy.source", dir.getPath());
        System.setProperty("videoproxy.cache", dir.getPath());
        return Files.write(new File(dir, name).toPath(), new byte[9]).toUri().toString();
    }

    /**
     * Polls every 10 ms, at most tries times, until isVideoCached reports 2, then returns one last
     * reading; tries 0 just reads once.
     */
    private int cached(String url, TVK_PlayerVideoInfo info, String definition, int tries) throws Exception {
        while (tries-- > 0 && cacheMgr.isVideoCached(context, url, null, info, definition) != 2)
            Thread.sleep(10);
        return cacheMgr.isVideoCached(context, url, null, info, definition);
    }

    @Test
    public void preLoadVideoByIdAndStopPreloadById() {
        TVK_PlayerVideoInfo info = info("v1", "sysplayer_hevc_cap", "1");
        info.getConfigMap().put("playmode", "HOT_VIDEO");
        // The flag is static, so it is set only around the preload and cleared before the
        // assertions.
        PlayerConfig.is_only_audio_support = true;
        int taskId = cacheMgr.preLoadVideoById(context, null, info, "shd", true, 5, 60);
        PlayerConfig.is_only_audio_support = false;
        assertEquals(Map.of("hevclv", "28", "spaudio", "1", "incver", "3150", "spwm", "2"), info.getExtraRequestParamsMap());
        // The regex checks each logged argument in order, skips the params text with .*, and
        // requires an empty upc at the end.
        assertTrue(ShadowLog.getLogsForTag("PlayManager").get(0).msg.matches("setNextVid " + taskId + " vid=v1 definition=shd needCharge=false isPlaying=true isHotVideo=true startPos=5 duration=60 .* upc="));
        cacheMgr.stopPreloadById(taskId);
        assertEquals("stopPlay " + taskId, ShadowLog.getLogsForTag("PlayManager").get(1).msg);

        info.getConfigMap().put("sysplayer_hevc_cap", "yes");
        cacheMgr.preLoadVideoById(context, null, info, "shd", false, 0, 0);
        assertNull(info.getExtraRequestParamsMap().get("hevclv"));
    }

    @Test
    public void preLoadsThroughCacheImlAndIsVideoCached() throws Exception {
        String url = clip("v3.msd");
        cacheMgr.preLoadVideoById(context, null, null, "");
        TVK_PlayerVideoInfo typed = info("v3", "cache_servers_type", "7");
        // Type 7 and a null definition make CacheIml copy dir/v3.msd to dir/7/v3.msd.
        cacheMgr.preLoadVideoById(context, null, typed, null);
        cacheMgr.preLoadVideoByUrl(context, url, null, null);
        assertEquals(2, cached(null, typed, "", 500));
        assertEquals(2, cached(url, null, null, 500));
        assertEquals(0, cached(null, null, "", 0));
        // A lone .part file is an unfinished download, which the test expects to read as 1.
        Files.write(new File(dir, "7/v4.hd.part").toPath(), new byte[1]);
        assertEquals(1, cached(null, info("v4", "cache_servers_type", "7"), "hd", 0));
    }

    @Test
    public void stopCacheDataCancelsPreloads() throws Exception {
        String url = clip("b.mp4");
        // The socket never answers, so the first preload blocks the proxy's single worker and the
        // file preload stays queued; the test expects stopCacheData to drop it.
        try (ServerSocket server = new ServerSocket(0)) {
            cacheMgr.preLoadVideoByUrl(context, "http://localhost:" + server.getLocalPort(), null, null);
            cacheMgr.preLoadVideoByUrl(context, url, null, null);
            cacheMgr.stopCacheData(1);
        }
        assertEquals(0, cached(url, null, null, 20));
    }
}
