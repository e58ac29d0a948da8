// Small working replacement for Matisse (com.zhihu.matisse): where a camera shot is stored.
package com.zhihu.matisse.internal.entity;

/**
 * Shots always go to the app's external files dir, Pictures/ (no storage permission needed), and are
 * shared with the camera through the FileProvider of this authority; isPublic is not used.
 */
public class CaptureStrategy {
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.authority = authority;
    }
}
