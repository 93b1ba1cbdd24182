/*
 * Stand-in for the download proxy's video proxy, a native engine: a disk cache filled from the url,
 * or for a vid from the folder videoproxy.source.
 */
package com.tencent.qqlive.mediaplayer.qqvideoproxy.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoProxyFactory {

    private static final VideoProxy VIDEO_PROXY = new VideoProxy();

    public static VideoProxy createVideoProxy() {
        return VIDEO_PROXY;
    }

    public static class VideoProxy {

        private ExecutorService worker = Executors.newSingleThreadExecutor();

        public synchronized void preLoad(int serviceType, String key, String url) {
            worker.submit(() -> {
                File part = file(serviceType, key + ".part");
                part.getParentFile().mkdirs();
                try (var in = url != null ? new URL(url).openStream()
                        : new FileInputStream(System.getProperty("videoproxy.source", ".") + "/" + key);
                     var out = new FileOutputStream(part)) {
                    in.transferTo(out);
                }
                return Thread.interrupted() || part.renameTo(file(serviceType, key));
            });
        }

        public synchronized void stopAllPreLoad(int taskId) {
            worker.shutdownNow();
            worker = Executors.newSingleThreadExecutor();
        }

        public boolean isClipCompleteOnDisk(int serviceType, String key, int clip) {
            return file(serviceType, key).isFile();
        }

        public long getClipFileSizeOnDisk(int serviceType, String key, int clip) {
            return file(serviceType, key).length() + file(serviceType, key + ".part").length();
        }

        private static File file(int serviceType, String name) {
            return new File(System.getProperty("videoproxy.cache", System.getProperty("java.io.tmpdir") + "/videoproxy"), serviceType + "/" + name);
        }
    }
}
