/*
 * Inflates an inner layout into this FrameLayout and then sets the inner img view's drawable and
 * size from XML attributes. The two shorter constructors chain to the three-argument one, which
 * does all the setup.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarix.taoli.fx.widget.databinding.LayoutExpendTouchAreaBinding;

/**
 * A small image centred in a larger touch area: the view's own size takes the clicks, the image
 * (attrs img, imgWidth, imgHeight) keeps its size.
 */
public class ExpendTouchAreaImageView extends FrameLayout {

    private final LayoutExpendTouchAreaBinding binding;

    public ExpendTouchAreaImageView(@NonNull Context context) {
        this(context, null);
    }

    public ExpendTouchAreaImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpendTouchAreaImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true adds the inflated layout as a child of this view, so binding.img
        // lives inside it.
        binding = LayoutExpendTouchAreaBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpendTouchAreaImageView);
        int img = a.getResourceId(R.styleable.ExpendTouchAreaImageView_img, 0);
        // Without the attribute, the default WRAP_CONTENT is used as the size; with
        // imgWidth="24dp" on a density-2 screen the image is 48 px wide.
        int width = a.getDimensionPixelSize(R.styleable.ExpendTouchAreaImageView_imgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = a.getDimensionPixelSize(R.styleable.ExpendTouchAreaImageView_imgHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        a.recycle();
        // img 0 means no attribute was given, so the drawable from the layout is kept.
        if (img != 0) {
            binding.img.setImageResource(img);
        }
        ViewGroup.LayoutParams params = binding.img.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again makes the view request a new layout; changing the fields alone
        // would not.
        binding.img.setLayoutParams(params);
    }

    public void setImageResource(@DrawableRes int resId) {
        binding.img.setImageResource(resId);
    }
}
