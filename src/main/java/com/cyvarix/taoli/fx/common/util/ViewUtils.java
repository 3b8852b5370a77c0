package com.cyvarix.taoli.fx.common.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    public static boolean isVisible(View view) {
        // 0 is View.VISIBLE. A null view counts as not visible.
        return view != null && view.getVisibility() == 0;
    }

    public static void setVisibleOrGone(View view, boolean z) {
        if (view != null) {
            // 8 is View.GONE, so the view also gives up its layout space.
            view.setVisibility(z ? 0 : 8);
        }
    }

    public static void setVisibleOrGone(boolean z, View... viewArr) {
        if (viewArr != null) {
            for (View view : viewArr) {
                setVisibleOrGone(view, z);
            }
        }
    }

    public static void setVisibleOrIn(View view, boolean z) {
        if (view != null) {
            // 4 is View.INVISIBLE, so the view keeps its layout space.
            view.setVisibility(z ? 0 : 4);
        }
    }

    public static void setVisibleOrIn(boolean z, View... viewArr) {
        if (viewArr != null) {
            for (View view : viewArr) {
                setVisibleOrIn(view, z);
            }
        }
    }

    /**
     * Empty text hides the view without clearing its old text. Non-empty text sets the text but
     * does not change visibility.
     */
    public static void setTextIfEmptyWillGone(TextView textView, String str) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(8);
        } else {
            textView.setText(str);
        }
    }
}
