package com.cyvarix.taoli.fx.imageloader;

/**
 * Kind of the source object that is loaded.
 */
public enum SourceType {
    STRING, BITMAP, DRAWABLE, FILE, RES_ID, URI, BYTE_ARRAY
}
