package com.cyvarix.taoli.fx.common

/**
 * Marker for Gson models: classes that implement it keep their names and fields when shrunk.
 */
interface IProguard
