/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, which then
 * serves as the binding root. The parent is required because the root is the parent itself, and
 * bind looks up the progress indicator, status view and web view beneath it. Callers that already
 * hold such a parent can call bind directly; all three views must be present or bind throws.
 */
package com.cyvarix.taoli.feat.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyvarix.taoli.feat.web.R;
import com.cyvarix.taoli.fx.widget.StatusView;

import java.util.Objects;

public final class LayoutWebViewBinding implements ViewBinding {
    private final View rootView;
    public final LinearProgressIndicator progressIndicator;
    public final StatusView statusView;
    public final WebView webView;

    private LayoutWebViewBinding(View view, LinearProgressIndicator linearProgressIndicator, StatusView statusView, WebView webView) {
        this.rootView = view;
        this.progressIndicator = linearProgressIndicator;
        this.statusView = statusView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Fails fast with a NullPointerException whose message is "parent", since without a parent
        // there would be no root to return.
        Objects.requireNonNull(viewGroup, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to
        // viewGroup.
        layoutInflater.inflate(R.layout.layout_web_view, viewGroup);
        // Binds the parent rather than the inflate result, so getRoot returns viewGroup.
        return bind(viewGroup);
    }

    /**
     * Children are checked in order: progress, status, then web view. id always holds the id just
     * looked up, so the exception names the first missing view.
     */
    public static LayoutWebViewBinding bind(View view) {
        int id = R.id.progress_indicator;
        LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(view, id);
        if (linearProgressIndicator != null) {
            id = R.id.status_view;
            StatusView statusView = ViewBindings.findChildViewById(view, id);
            if (statusView != null) {
                id = R.id.web_view;
                WebView webView = ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    return new LayoutWebViewBinding(view, linearProgressIndicator, statusView, webView);
                }
            }
            // Reached when the status view or the web view is missing; id then holds whichever
            // lookup failed.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Reached only when the progress indicator is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
