package com.cyvarix.taoli.fx.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class SpannableUtils {
    public static void toRelativeSizeSpan(SpannableString spannableString, int start, int end, float proportion) {
        // Text inserted at start joins the span, text inserted at end does not; end is exclusive.
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static void toForegroundColorSpan(SpannableString spannableString, int start, int end, int color) {
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * style is a Typeface style constant such as Typeface.BOLD.
     */
    public static void toTypefaceSpan(SpannableString spannableString, int start, int end, int style) {
        spannableString.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * color is the link colour and needUnderLine controls underlining. The span covers start up to, but not
     * including, end.
     */
    public static void generateClickableSpan(LifecycleOwner lifecycleOwner, SpannableString spannableString, int start, int end, int color, boolean needUnderLine, View.OnClickListener onClickListener) {
        final GateClickableSpan gateClickableSpan = new GateClickableSpan(color, needUnderLine);
        gateClickableSpan.setOnClickListener(onClickListener);
        // Drop the listener when the owner is destroyed so the span does not leak it
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                gateClickableSpan.setOnClickListener(null);
            }
        });
        spannableString.setSpan(gateClickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static class GateClickableSpan extends ClickableSpan {
        private int color;
        private boolean needUnderLine;
        private View.OnClickListener onClickListener;

        public GateClickableSpan(int color, boolean needUnderLine) {
            this.color = color;
            this.needUnderLine = needUnderLine;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View view) {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(this.needUnderLine);
        }
    }
}
