// Stand-in for UMeng U-Link (com.umeng.umsdk umlink, not served; a link service, not rebuilt):
// there is no link server, so install params are reported as none (empty params, empty uri); a
// link uri that is handed in is split into its path and query parameters.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onInstall(new HashMap<>(), Uri.EMPTY);
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || uri.getPath() == null) {
            listener.onError("no link in uri " + uri);
            return;
        }
        HashMap<String, String> query = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath(), query);
    }
}
