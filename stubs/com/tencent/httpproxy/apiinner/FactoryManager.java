/*
 * Stand-in for the download proxy, a native engine: its play manager logs requests and downloads nothing.
 */
package com.tencent.httpproxy.apiinner;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FactoryManager {

    private static final PlayManager PLAY_MANAGER = new PlayManager();

    public static PlayManager getPlayManager() {
        return PLAY_MANAGER;
    }

    public static class PlayManager {

        private String upc;
        private int lastTaskId;

        public synchronized void setUpc(String upc) {
            this.upc = upc;
        }

        public synchronized int setNextVid(Context context, String vid, String definition, boolean needCharge, boolean isPlaying, boolean isHotVideo, long startPos, long duration, Map<String, String> params, Object callback) {
            Log.i("PlayManager", "setNextVid " + ++lastTaskId + " vid=" + vid + " definition=" + definition + " needCharge=" + needCharge + " isPlaying=" + isPlaying
                    + " isHotVideo=" + isHotVideo + " startPos=" + startPos + " duration=" + duration + " params=" + params + " upc=" + upc);
            return lastTaskId;
        }

        public void stopPlay(int taskId) {
            Log.i("PlayManager", "stopPlay " + taskId);
        }
    }
}
