package com.cyvarix.taoli.fx.imageloader;

/**
 * Scale transformation applied before the corner and blur transformations.
 */
public enum ScaleType {
    CENTER_CROP, CENTER_INSIDE, FIT_CENTER, CENTER, CIRCLE_CROP
}
