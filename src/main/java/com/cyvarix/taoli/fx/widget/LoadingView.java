/*
 * Holds the loading layout as children of a FrameLayout. Each constructor passes its arguments
 * down to the three-argument one, so the layout is inflated exactly once whichever constructor is
 * used.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarix.taoli.fx.widget.databinding.LayoutLoadingBinding;

/**
 * The loading animation (layout_loading) centred in a FrameLayout.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view is passed as the parent, so the inflated content ends up inside it; the
        // returned binding is not kept.
        LayoutLoadingBinding.inflate(LayoutInflater.from(context), this);
    }
}
