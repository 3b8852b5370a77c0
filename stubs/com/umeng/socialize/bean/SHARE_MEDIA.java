// Stand-in for UMeng share's platform list (com.umeng.umsdk:share-core, not served; a share
// service, not rebuilt): the platforms the app shares to, with the package of each one's app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    FACEBOOK("com.facebook.katana");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
