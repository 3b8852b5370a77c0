package com.cyvarix.taoli.fx.imageloader;

/**
 * Whose lifecycle the Glide request follows.
 */
public enum WithObjType {
    CONTEXT, FRAGMENT_ACTIVITY, ACTIVITY, FRAGMENT, VIEW
}
