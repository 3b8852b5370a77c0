// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the crash reporter plugin, kept by the client; it reports nothing.
package com.facebook.flipper.plugins.crashreporter;

import com.facebook.flipper.core.FlipperPlugin;

public class CrashReporterPlugin implements FlipperPlugin {

    private static final CrashReporterPlugin INSTANCE = new CrashReporterPlugin();

    public static CrashReporterPlugin getInstance() {
        return INSTANCE;
    }

    @Override
    public String getId() {
        return "CrashReporter";
    }
}
