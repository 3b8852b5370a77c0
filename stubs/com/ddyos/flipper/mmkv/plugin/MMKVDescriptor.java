// Stand-in for the MMKV viewer plugin of Flipper (com.github.ddyos:flipper-plugin-mmkv-viewer; a
// desktop debugging host, not rebuilt): names one MMKV store to show.
package com.ddyos.flipper.mmkv.plugin;

public class MMKVDescriptor {

    private final String mmkvId;

    public MMKVDescriptor(String mmkvId) {
        this.mmkvId = mmkvId;
    }
}
