/*
 * Popup that hosts a web page below an anchor view and hands the user's grade to that page through
 * a JavaScript bridge. It relays taps on iv_share and tv_again to an optional listener. Call
 * loadWeb before the page asks for the grade, because getUserGradeByJS reads the stored fields at
 * the moment it is called.
 */
package com.cyvarix.taoliapp.study;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyvarix.taoli.feat.domain.di.SerializationModule;
import com.cyvarix.taoli.feat.web.TaoliWebView;
import com.cyvarix.taoliapp.R;

import java.util.Map;

public class EvaluatePopup extends PopupWindow {

    private final TaoliWebView mWebView;
    private int taoliGradeId;
    private String gradeDescribe;
    private OnEvaluateListener listener;

    public EvaluatePopup(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public EvaluatePopup(Context context, int width, int height) {
        super();

        setWidth(width);
        setHeight(height);
        setTouchable(true);
        setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_study_evaluate, null);
        setContentView(contentView);
        mWebView = contentView.findViewById(R.id.webView);
        // Exposes this object's @JavascriptInterface methods to page scripts under the name
        // android.
        mWebView.addJavascriptInterface(this, "android");
        contentView.findViewById(R.id.iv_share).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShare();
            }
        });
        contentView.findViewById(R.id.tv_again).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgain();
            }
        });
    }

    public void loadWeb(String url, int taoliGradeId, String gradeDescribe) {
        this.taoliGradeId = taoliGradeId;
        this.gradeDescribe = gradeDescribe;
        mWebView.loadUrl(url);
    }

    public void show(View anchor) {
        // The y offset of -20dp pulls the popup up, so it overlaps the bottom of the anchor by
        // 20dp.
        showAsDropDown(anchor, 0, SizeUtils.dp2px(-20));
    }

    @JavascriptInterface
    public void getUserGradeByJS(Object o) {
        // JavaScript calls arrive off the UI thread, and the WebView must be used on the UI
        // thread, so the reply is posted there. The argument is ignored.
        ThreadUtils.runOnUiThread(() -> {
            Map<String, Object> data = new ArrayMap<>();
            data.put("taoliGradeId", taoliGradeId);
            data.put("gradeDescribe", gradeDescribe);

            String json = SerializationModule.obtain().serializeNullable(data);

            // The grade goes back as a JSON object literal, passed to the page's
            // __taoli_setUserGradeByNative__ function.
            mWebView.getWebView().evaluateJavascript("javascript:__taoli_setUserGradeByNative__(" + json + ")",
                    null);

        });
    }

    public void setListener(OnEvaluateListener listener) {
        this.listener = listener;
    }

    public interface OnEvaluateListener {
        void onShare();

        void onAgain();
    }
}
