/*
 * A text view that switches between a collapsed single-line state of a given height and an
 * expanded multi-line state sized to its content.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class ShrinkTextView extends AppCompatTextView {

    public ShrinkTextView(Context context) {
        super(context);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void shrink(int collapsedHeight) {
        // Edits the existing layout params in place, so the view must already have params.
        getLayoutParams().height = collapsedHeight;
        setSingleLine(true);
        // Editing params in place does not start a new measure pass by itself, so a layout is
        // requested.
        requestLayout();
    }

    public void unfold() {
        // Reverses shrink, letting the height follow the text again.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setSingleLine(false);
        requestLayout();
    }
}
