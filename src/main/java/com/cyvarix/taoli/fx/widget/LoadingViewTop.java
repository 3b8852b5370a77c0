/*
 * Holds the layout_loading_top content as children of a FrameLayout. Each constructor passes its
 * arguments down to the three-argument one, which inflates that layout once into this view.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarix.taoli.fx.widget.databinding.LayoutLoadingTopBinding;

/**
 * A {@link LoadingView} near the top instead of the centre (layout_loading_top).
 */
public class LoadingViewTop extends FrameLayout {

    public LoadingViewTop(@NonNull Context context) {
        this(context, null);
    }

    public LoadingViewTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingViewTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view is the parent of the inflated content, and the binding object is dropped after
        // inflation.
        LayoutLoadingTopBinding.inflate(LayoutInflater.from(context), this);
    }
}
