// Stand-in for the TitleBar library (com.github.getActivity:TitleBar, served by no registry here):
// a working bar with a left (back) view, a centred title and a right view, whose clicks go to an
// OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Unlike the library's TitleBar, which reads its title, icons and styling from XML attributes,
 * this stub passes attrs only to FrameLayout and reads none of them, so a bar declared in a layout
 * shows just the back arrow until setTitle, setLeftIcon or setRightIcon is called.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barPadding = dp(12);
        leftView = newItem(context, Gravity.START | Gravity.CENTER_VERTICAL, barPadding);
        titleView = newItem(context, Gravity.CENTER, barPadding);
        rightView = newItem(context, Gravity.END | Gravity.CENTER_VERTICAL, barPadding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The left view is a back arrow until an icon is set.
        leftView.setText("\u2190");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }
    }

    private TextView newItem(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablePadding(padding / 2);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // A bar added with default params (inflated without a parent) keeps the height of a bar.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = getMinimumHeight();
        }
        super.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(this);
        } else if (v == titleView) {
            listener.onTitleClick(this);
        } else if (v == rightView) {
            listener.onRightClick(this);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleStyle(Typeface typeface, int style) {
        titleView.setTypeface(typeface, style);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        leftView.setText(null);
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(id), null, null, null);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable(id), null);
        return this;
    }

    private Drawable drawable(int id) {
        return id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
