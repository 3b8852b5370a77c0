// Stand-in for UMeng U-Link's listener (com.umeng.umsdk umlink, not served; a link service): hears
// a link's path and query, the install params, or an error.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {

    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
