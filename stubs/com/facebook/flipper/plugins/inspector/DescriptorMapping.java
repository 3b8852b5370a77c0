// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// the view descriptors the inspector would use.
package com.facebook.flipper.plugins.inspector;

public class DescriptorMapping {

    public static DescriptorMapping withDefaults() {
        return new DescriptorMapping();
    }
}
