// Stand-in for UMeng share's PlatformConfig (com.umeng.umsdk:share-core, not served; a share
// service, not rebuilt): keeps the WeChat app id, secret and file provider authority it is given.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinSecret;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
