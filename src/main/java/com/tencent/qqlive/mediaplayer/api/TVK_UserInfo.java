/*
 * Empty user descriptor; callers here pass null in its place.
 */
package com.tencent.qqlive.mediaplayer.api;

public class TVK_UserInfo {
}
