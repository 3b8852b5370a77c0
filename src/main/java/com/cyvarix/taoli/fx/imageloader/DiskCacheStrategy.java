/*
 * Disk caching choices that GlideLoader maps onto Glide's own strategies.
 */
package com.cyvarix.taoli.fx.imageloader;

public enum DiskCacheStrategy {
    // 什么都不缓存
    NONE,
    SOURCE,
    // 缓存经过变换后的图像（即result）
    RESULT,
    ALL;
}
