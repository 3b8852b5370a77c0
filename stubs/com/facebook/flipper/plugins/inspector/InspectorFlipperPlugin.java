// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the layout inspector plugin, kept by the client; it shows nothing.
package com.facebook.flipper.plugins.inspector;

import android.content.Context;

import com.facebook.flipper.core.FlipperPlugin;

public class InspectorFlipperPlugin implements FlipperPlugin {

    public InspectorFlipperPlugin(Context context, DescriptorMapping descriptorMapping) {
    }

    @Override
    public String getId() {
        return "Inspector";
    }
}
