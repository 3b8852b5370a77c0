package com.cyvarix.taoli.fx.imageloader;

/**
 * Kind of the loaded result (as*() before load).
 */
public enum ProductType {
    BITMAP, DRAWABLE, FILE, GIF
}
