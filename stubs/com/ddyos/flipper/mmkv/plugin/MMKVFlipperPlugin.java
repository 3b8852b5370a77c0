// Stand-in for the MMKV viewer plugin of Flipper (com.github.ddyos:flipper-plugin-mmkv-viewer; a
// desktop debugging host, not rebuilt): keeps the stores it is given to show; it shows nothing.
package com.ddyos.flipper.mmkv.plugin;

import com.facebook.flipper.core.FlipperPlugin;

import java.util.ArrayList;
import java.util.List;

public class MMKVFlipperPlugin implements FlipperPlugin {

    private final List<MMKVDescriptor> descriptors;

    public MMKVFlipperPlugin(List<MMKVDescriptor> descriptors) {
        this.descriptors = new ArrayList<>(descriptors);
    }

    @Override
    public String getId() {
        return "MMKV";
    }
}
