// Stand-in for UMeng share's UMImage (com.umeng.umsdk:share-core, not served; a share service):
// an image to share, from a drawable resource, a url or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final int resId;
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, int resId) {
        this(resId, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(0, null, bitmap);
    }

    private UMImage(int resId, String url, Bitmap bitmap) {
        this.resId = resId;
        this.url = url;
        this.bitmap = bitmap;
    }
}
