package com.cyvarix.taoli.fx.common.util;

import android.text.SpannableString;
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
    public static void toRelativeSizeSpan(SpannableString spannableString, int i, int i2, float f) {
        // 17 is SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start index joins the span, text
        // inserted at the end does not. i2 is exclusive.
        spannableString.setSpan(new RelativeSizeSpan(f), i, i2, 17);
    }

    public static void toForegroundColorSpan(SpannableString spannableString, int i, int i2, int i3) {
        spannableString.setSpan(new ForegroundColorSpan(i3), i, i2, 17);
    }

    /**
     * i3 is a Typeface style constant such as Typeface.BOLD.
     */
    public static void toTypefaceSpan(SpannableString spannableString, int i, int i2, int i3) {
        spannableString.setSpan(new StyleSpan(i3), i, i2, 17);
    }

    /**
     * i3 is the link colour and z controls underlining. The span covers i up to, but not
     * including, i2.
     */
    public static void generateClickableSpan(LifecycleOwner lifecycleOwner, SpannableString spannableString, int i, int i2, int i3, boolean z, View.OnClickListener onClickListener) {
        final GateClickableSpan gateClickableSpan = new GateClickableSpan(i3, z);
        gateClickableSpan.setOnClickListener(onClickListener);
        // Drop the listener when the owner is destroyed so the span does not leak it
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner2, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                gateClickableSpan.setOnClickListener(null);
            }
        });
        spannableString.setSpan(gateClickableSpan, i, i2, 17);
    }

    public static class GateClickableSpan extends ClickableSpan {
        private int color;
        private boolean needUnderLine;
        private View.OnClickListener onClickListener;

        public GateClickableSpan(int i, boolean z) {
            this.color = i;
            this.needUnderLine = z;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View view) {
            View.OnClickListener onClickListener = this.onClickListener;
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        }

        @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(this.needUnderLine);
        }
    }
}
