/*
 * A ScrollView that forwards each scroll position change to at most one listener, set through
 * setScrollViewListener, which receives the view itself plus the new and previous offsets.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollChangeView extends ScrollView {
    private  ScrollViewListener scrollViewListener = null;

    public ScrollChangeView(Context context) {
        super(context);
    }

    public ScrollChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass handling runs before the listener is notified.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling does nothing extra.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * 设置滚动接口
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Only one listener is kept: a new call replaces the previous one, and passing null stops
        // notifications.
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener{
        void onScrollChanged(ScrollChangeView scrollView,
                             int x, int y, int oldx, int oldy);
    }

}
