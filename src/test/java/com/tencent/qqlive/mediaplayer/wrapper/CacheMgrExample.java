/*
 * Manual Robolectric run that calls each TVK_ICacheMgr method on CacheMgr with vid, definition and
 * url taken from system properties, printing the cache state of the vid and the url before the
 * preloads and again after a pause.
 */
package com.tencent.qqlive.mediaplayer.wrapper;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_ICacheMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheMgrExample {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TVK_ICacheMgr cacheMgr = new CacheMgr(context);
    private final String definition = System.getProperty("definition"), url = System.getProperty("url");
    private final TVK_PlayerVideoInfo info = new TVK_PlayerVideoInfo(System.getProperty("vid"), false);

    private void printCached() {
        System.out.println("isVideoCached: vid " + cacheMgr.isVideoCached(context, null, null, info, definition)
                + ", url " + cacheMgr.isVideoCached(context, url, null, null, null));
    }

    @Test
    public void run() throws Exception {
        printCached();
        // The printed map shows what this call left in the info's extra request params.
        int taskId = cacheMgr.preLoadVideoById(context, null, info, definition, false, 0, 0);
        System.out.println("preLoadVideoById: task " + taskId + ", params " + info.getExtraRequestParamsMap());
        cacheMgr.stopPreloadById(taskId);
        System.out.println("stopPreloadById: done");
        cacheMgr.preLoadVideoById(context, null, info, definition);
        cacheMgr.preLoadVideoByUrl(context, url, null, null);
        // The pause gives the preloads time to write to the cache before the second check.
        Thread.sleep(2000);
        printCached();
        // Passes the same task id that stopPreloadById already received.
        cacheMgr.stopCacheData(taskId);
        System.out.println("stopCacheData: done");
    }
}
