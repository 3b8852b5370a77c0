/*
 * Null-tolerant helpers for toggling view visibility, singly or over varargs, and for hiding a
 * TextView that has no text.
 */
package com.cyvarix.taoli.fx.common.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    public static boolean isVisible(View view) {
        // A null view counts as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) {
            // GONE also gives up the view's layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null array is ignored, and null entries are skipped by the single-view overload.
     */
    public static void setVisibleOrGone(boolean visible, View... views) {
        if (views != null) {
            for (View view : views) {
                setVisibleOrGone(view, visible);
            }
        }
    }

    /**
     * INVISIBLE hides the view but keeps its layout space, unlike GONE.
     */
    public static void setVisibleOrIn(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void setVisibleOrIn(boolean visible, View... views) {
        if (views != null) {
            for (View view : views) {
                setVisibleOrIn(view, visible);
            }
        }
    }

    /**
     * A null TextView is ignored.
     */
    public static void setTextIfEmptyWillGone(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null or empty text hides the view and leaves its old text.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            // Only the text is set here; visibility stays as it was.
            textView.setText(text);
        }
    }
}
