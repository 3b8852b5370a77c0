/*
 * Inflates the activity_webview layout and binds its TaoliWebView child, keeping the layout's
 * FrameLayout as the root. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere; it fails with an exception instead of returning a partial binding.
 */
package com.cyvarix.taoli.feat.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoli.feat.web.R;
import com.cyvarix.taoli.feat.web.TaoliWebView;

public final class ActivityWebviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TaoliWebView taoliWebView;

    private ActivityWebviewBinding(FrameLayout frameLayout, TaoliWebView taoliWebView) {
        this.rootView = frameLayout;
        this.taoliWebView = taoliWebView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and false, so the inflated view stays detached until the caller adds it
        // somewhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null. Inflating with attachToRoot false and adding
     * manually keeps the inflated FrameLayout as the binding root instead of the parent.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityWebviewBinding bind(View view) {
        // Searches beneath the given root view; a null result means the layout lacks this id.
        TaoliWebView taoliWebView = ViewBindings.findChildViewById(view, R.id.taoli_web_view);
        if (taoliWebView != null) {
            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ActivityWebviewBinding((FrameLayout) view, taoliWebView);
        }
        // getResourceName gives the full package:id/entry form, so the message ends in a name such
        // as …:id/taoli_web_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.taoli_web_view)));
    }
}
