// Stand-in for SoLoader (com.facebook.soloader; loads native libraries, which the JVM cannot):
// init() only records that it ran, since no native library is loaded here.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    private static boolean initialized;

    public static void init(Context context, boolean nativeExopackage) {
        initialized = true;
    }
}
