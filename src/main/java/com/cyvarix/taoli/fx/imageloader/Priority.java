package com.cyvarix.taoli.fx.imageloader;

/**
 * Request priority, mapped to Glide's Priority.
 */
public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
