/*
 * Contract for an image loading backend: init receives a Context first, then load runs requests,
 * and the other methods control pausing, caches and memory.
 */
package com.cyvarix.taoli.fx.imageloader;

import android.content.Context;
import android.view.View;

public interface ILoader {
    void init(Context context);

    public void load(ImageConfig imageConfig);

    void pause();

    void resume();

    void clearDiskCache();

    void clearMemory(View imageView);

    void clearMemory();

    void onTrimMemory(int level);

    void onLowMemory();
}
