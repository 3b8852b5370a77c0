// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// an OkHttp interceptor for the network plugin; it passes each request on unchanged and reports
// nothing.
package com.facebook.flipper.plugins.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class FlipperOkhttpInterceptor implements Interceptor {

    private final NetworkFlipperPlugin plugin;

    public FlipperOkhttpInterceptor(NetworkFlipperPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
