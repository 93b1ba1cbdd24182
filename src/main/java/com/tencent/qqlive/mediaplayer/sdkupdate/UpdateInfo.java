/*
 * Shared constants for the SDK update step: default core version, update server and path, app id,
 * wrapper version, a buffer size and a file name.
 */
package com.tencent.qqlive.mediaplayer.sdkupdate;

public class UpdateInfo {

    public static final String SDK_CORE_DEAFAULT_VERSION = "V0.0.0.0";

    public static final String DEFAULT_UPDATE_LIB_SERVER = "update.example";

    public static final String DEFAULT_UPDATE_LIB_PATH = "/commdatav2?cmd=51";

    public static final String APP_ID = "000";

    public static final String SDK_WRAPPER_VERSION = "V5.6.000.3150";

    public static final int BUFFER_SIZE = 8192;

    public static final String FILE_NAME = "TvkPlugin";
}
