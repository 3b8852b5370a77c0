/*
 * Wraps one content view in a FrameLayout and switches between it and four state layouts (loading,
 * no network, error, empty), so that one of them shows at a time. The content is registered either
 * by wrap, which puts the StatusView in the content's old place in the tree, or by onFinishInflate
 * when the content is declared in XML. A state layout is inflated only when its Status is first
 * requested; it is then hidden, added as a child and stored in mLayouts, and every Status shares
 * that map by reference. Status.show hides every entry of the map and then makes its own view
 * visible.
 */
package com.cyvarix.taoli.fx.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.collection.ArrayMap;

import java.util.Collection;
import java.util.Map;

public class StatusView extends FrameLayout {

    private final LayoutInflater mInflater;

    /**
     * Stays View.NO_ID until a content view is registered by wrap or onFinishInflate.
     */
    private int mContentId = View.NO_ID;

    /**
     * Layout resource ids for the four states, read from XML attributes with bundled defaults;
     * each id is also that layout's key in mLayouts.
     */
    private int mNoNetworkLayoutId;
    private int mErrorLayoutId;
    private int mEmptyLayoutId;
    private int mLoadingLayoutId;

    /**
     * Each Status is created lazily by its getter and set back to null when its layout id is
     * replaced, so the next getter call inflates the new layout.
     */
    private Status mLoadingStatus;
    private Status mNoNetworkStatus;
    private Status mExceptionStatus;
    private Status mEmptyStatus;
    private Status mNormalStatus;


    /**
     * Registered children by key: state layouts under their layout resource id, the content under
     * its own view id. Presence of a key here is the test for whether a layout has been inflated.
     */
    private final Map<Integer, View> mLayouts = new ArrayMap<>();

    /**
     * Wraps the first child of the activity's android.R.id.content container, which is the view
     * passed to setContentView.
     */
    public static StatusView wrap(@NonNull Activity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return wrap(content, true);
    }

    /**
     * fragment.getView() is null before the fragment creates its view and after it is destroyed,
     * and wrap then throws.
     */
    public static StatusView wrap(@NonNull Fragment fragment) {
        return wrap(fragment.getView(), true);
    }

    /**
     * With attachToRoot false the content is still detached from its parent, but the StatusView is
     * not added anywhere, so the caller must place it.
     */
    public static StatusView wrap(@NonNull View content, boolean attachToRoot) {
        if (content == null) {
            throw new RuntimeException("content view can not be null");
        }
        ViewParent parent = content.getParent();
        ViewGroup parentView = null;
        int index = 0;
        if (parent != null) {
            parentView = (ViewGroup) parent;
            // The index lets the StatusView take the content's exact position; for example,
            // content at index 2 of a LinearLayout leaves the StatusView at index 2 with the
            // content's old params.
            index = parentView.indexOfChild(content);

            parentView.removeView(content);
        }
        StatusView statusView = new StatusView(content.getContext());

        // Read before the content joins the StatusView, which would convert them. The StatusView
        // takes them over, and the content fills it.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // The content is sized to fill the StatusView only when the StatusView takes over its
        // place; otherwise the content keeps its own params.
        if (attachToRoot) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        statusView.addView(content);
        statusView.setContentView(content);
        if (attachToRoot) {
            // Reached when the content had no parent; by this point the content already sits
            // inside the new StatusView.
            if (parentView == null) {
                throw new RuntimeException("attachToRoot,parent view can not be null");
            }
            parentView.addView(statusView, index, params);
        }
        return statusView;
    }

    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInflater = LayoutInflater.from(context);
        // Each attribute falls back to a bundled layout when absent. The TypedArray is recycled
        // only after all four ids are read, because it must not be used after recycle.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        mNoNetworkLayoutId = a.getResourceId(R.styleable.StatusView_uiStatusNoNetworkLayoutId, R.layout.layout_status_error_no_network);
        mErrorLayoutId = a.getResourceId(R.styleable.StatusView_uiStatusErrorLayoutId, R.layout.layout_status_error);
        mEmptyLayoutId = a.getResourceId(R.styleable.StatusView_uiStatusEmptyLayoutId, R.layout.layout_status_empty);
        mLoadingLayoutId = a.getResourceId(R.styleable.StatusView_uiStatusLoadingLayoutId, R.layout.layout_status_loading);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no XML children, no content is registered and mContentId stays View.NO_ID.
        if (getChildCount() == 0) {
            return;
        }
        // Only the first XML child is kept as content; any further children are removed.
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        final View contentView = getChildAt(0);
        setContentView(contentView);
    }

    /**
     * Registers the content under its view id, so show on any Status hides it along with the state
     * layouts.
     */
    private void setContentView(@NonNull View child) {
        this.mContentId = child.getId();
        mLayouts.put(this.mContentId, child);

    }

    /**
     * True only when the layout has been inflated and is VISIBLE; the layout setters use this to
     * carry the visible state over to the replacement layout.
     */
    private boolean checkLayoutVisibility(@IdRes int layoutId) {
        if (!mLayouts.containsKey(layoutId)) {
            return false;
        }
        View layout = mLayouts.get(layoutId);
        if (layout == null) {
            return false;
        }
        return layout.getVisibility() == VISIBLE;
    }

    @NonNull
    public StatusView setNoNetworkLayout(@LayoutRes int layoutId) {
        // Passing the current id does nothing. Otherwise, if the old layout is on screen, it is
        // removed, and the new one is inflated through getNoNetworkStatus and shown in its place.
        // If the old one was hidden or never inflated, the new one stays uninflated until it is
        // requested.
        if (mNoNetworkLayoutId != layoutId) {
            boolean visible = checkLayoutVisibility(mNoNetworkLayoutId);
            removeLayout(mNoNetworkLayoutId);
            mNoNetworkStatus = null;
            this.mNoNetworkLayoutId = layoutId;
            if (visible) {
                getNoNetworkStatus().show();
            }
        }
        return this;
    }

    @NonNull
    public StatusView setErrorLayout(@LayoutRes int layoutId) {
        // Same swap as setNoNetworkLayout, applied to the error layout; mExceptionStatus is
        // cleared so that getErrorStatus builds a fresh Status.
        if (this.mErrorLayoutId != layoutId) {
            boolean visible = checkLayoutVisibility(mErrorLayoutId);
            removeLayout(mErrorLayoutId);
            mExceptionStatus = null;
            this.mErrorLayoutId = layoutId;
            if (visible) {
                getErrorStatus().show();
            }
        }
        return this;
    }

    @NonNull
    public StatusView setEmptyLayout(@LayoutRes int layoutId) {
        // Same swap, applied to the empty layout and mEmptyStatus.
        if (this.mEmptyLayoutId != layoutId) {
            boolean visible = checkLayoutVisibility(mEmptyLayoutId);
            removeLayout(mEmptyLayoutId);
            mEmptyStatus = null;
            this.mEmptyLayoutId = layoutId;
            if (visible) {
                getEmptyStatus().show();
            }
        }
        return this;
    }

    @NonNull
    public StatusView setLoadingLayout(@LayoutRes int layoutId) {
        // Same swap, applied to the loading layout and mLoadingStatus.
        if (this.mLoadingLayoutId != layoutId) {
            boolean visible = checkLayoutVisibility(mLoadingLayoutId);
            removeLayout(mLoadingLayoutId);
            mLoadingStatus = null;
            this.mLoadingLayoutId = layoutId;
            if (visible) {
                getLoadingStatus().show();
            }
        }
        return this;
    }

    /**
     * Does nothing for a layout that was never inflated; otherwise removes it from both the map
     * and the view tree.
     */
    private void removeLayout(@IdRes int layoutId) {
        if (mLayouts.containsKey(layoutId)) {
            View layout = mLayouts.remove(layoutId);
            removeView(layout);
        }
    }

    /**
     * Each listener is called when its layout is inflated in layout(), or straight from its setter
     * if the layout is already inflated.
     */
    private OnInflateListener mOnNoNetworkInflateListener;
    private OnInflateListener mOnErrorInflateListener;
    private OnInflateListener mOnEmptyInflateListener;
    private OnInflateListener mOnLoadingInflateListener;

    @NonNull
    public StatusView setOnNetworkInflateListener(@Nullable OnInflateListener listener) {
        this.mOnNoNetworkInflateListener = listener;
        if (listener != null && mLayouts.containsKey(mNoNetworkLayoutId)) {
            listener.onInflate(mLayouts.get(mNoNetworkLayoutId));
        }
        return this;
    }

    @NonNull
    public StatusView setOnErrorInflateListener(@Nullable OnInflateListener listener) {
        this.mOnErrorInflateListener = listener;
        if (listener != null && mLayouts.containsKey(mErrorLayoutId)) {
            listener.onInflate(mLayouts.get(mErrorLayoutId));
        }
        return this;
    }

    @NonNull
    public StatusView setOnEmptyInflateListener(@Nullable OnInflateListener listener) {
        this.mOnEmptyInflateListener = listener;
        if (listener != null && mLayouts.containsKey(mEmptyLayoutId)) {
            listener.onInflate(mLayouts.get(mEmptyLayoutId));
        }
        return this;
    }

    @NonNull
    public StatusView setOnLoadingInflateListener(@Nullable OnInflateListener listener) {
        this.mOnLoadingInflateListener = listener;
        if (listener != null && mLayouts.containsKey(mLoadingLayoutId)) {
            listener.onInflate(mLayouts.get(mLoadingLayoutId));
        }
        return this;
    }

    @NonNull
    public Status getLoadingStatus() {
        if (mLoadingStatus == null) {
            mLoadingStatus = new Status(layout(mLoadingLayoutId), mLayouts);
        }
        return mLoadingStatus;
    }

    @NonNull
    public Status getNoNetworkStatus() {
        if (mNoNetworkStatus == null) {
            mNoNetworkStatus = new Status(layout(mNoNetworkLayoutId), mLayouts);
        }
        return mNoNetworkStatus;
    }

    @NonNull
    public Status getErrorStatus() {
        if (mExceptionStatus == null) {
            mExceptionStatus = new Status(layout(mErrorLayoutId), mLayouts);
        }
        return mExceptionStatus;
    }

    @NonNull
    public Status getEmptyStatus() {
        if (mEmptyStatus == null) {
            mEmptyStatus = new Status(layout(mEmptyLayoutId), mLayouts);
        }
        return mEmptyStatus;
    }

    @NonNull
    public Status getNormalStatus() {
        if (mNormalStatus == null) {
            mNormalStatus = new Status(layout(mContentId), mLayouts);
        }
        return mNormalStatus;
    }

    /**
     * Returns the stored view for a key. Otherwise it inflates layoutId with this as parent, so
     * that the FrameLayout supplies the layout params, without attaching it; it then hides the
     * view, adds it and stores it. The listener is picked by comparing against the four ids in
     * order, so when two states share one layout id only the first match fires. For example, if
     * the error and empty ids are equal, only the error listener runs.
     */
    private View layout(int layoutId) {
        if (mLayouts.containsKey(layoutId)) {
            return mLayouts.get(layoutId);
        }
        View layout = mInflater.inflate(layoutId, this, false);
        layout.setVisibility(View.GONE);
        addView(layout);
        mLayouts.put(layoutId, layout);
        if (layoutId == mNoNetworkLayoutId) {
            if (mOnNoNetworkInflateListener != null) {
                mOnNoNetworkInflateListener.onInflate(layout);
            }
        } else if (layoutId == mErrorLayoutId) {
            if (mOnErrorInflateListener != null) {
                mOnErrorInflateListener.onInflate(layout);
            }
        } else if (layoutId == mEmptyLayoutId) {
            if (mOnEmptyInflateListener != null) {
                mOnEmptyInflateListener.onInflate(layout);
            }
        } else if (layoutId == mLoadingLayoutId) {
            if (mOnLoadingInflateListener != null) {
                mOnLoadingInflateListener.onInflate(layout);
            }
        }
        return layout;
    }

    /**
     * Handle on one registered view. Its finders and setters act inside that view and return this
     * for chaining, and show() switches the StatusView to it.
     */
    public static class Status {
        private final Map<Integer, View> views = new ArrayMap<>();
        private final View mView;
        /**
         * Same map object as StatusView.mLayouts, so show also hides layouts inflated after this
         * Status was built.
         */
        private final Map<Integer, View> layouts;

        Status(@NonNull View view, @NonNull Map<Integer, View> layouts) {
            this.mView = view;
            this.layouts = layouts;
        }

        @NonNull
        public <T extends View> T findView(@IdRes int id) {
            View child = views.get(id);
            if (child == null) {
                child = getView().findViewById(id);
            }
            return (T) child;
        }

        @NonNull
        public View getView() {
            return mView;
        }

        @NonNull
        public Status setText(int id, @Nullable String text) {
            TextView view = findView(id);
            view.setText(text);
            return this;
        }

        @NonNull
        public Status setText(int id, @StringRes int textId) {
            // Resolves the string from the view's resources and delegates to the String overload.
            return setText(id, getView().getResources().getString(textId));
        }

        @NonNull
        public Status setTextColor(int id, @ColorRes int colorId) {
            TextView view = findView(id);
            // Resolves the color resource to a color int through the view's Resources.
            view.setTextColor(mView.getResources().getColor(colorId));
            return this;
        }

        @NonNull
        public Status setTextSize(int id, float dp) {
            TextView view = findView(id);
            // The size is in density-independent pixels; for example, 14 becomes 14 times the
            // screen's density factor in pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
            return this;
        }

        @NonNull
        public Status setImageRes(@IdRes int id, @DrawableRes int imageId) {
            ImageView view = findView(id);
            view.setImageResource(imageId);
            return this;
        }

        @NonNull
        public Status setBackground(@IdRes int id, @DrawableRes int backgroundId) {
            View view = findView(id);
            view.setBackgroundResource(backgroundId);
            return this;
        }

        @NonNull
        public Status addListener(@IdRes int id, @NonNull View.OnClickListener clickListener) {
            View view = findView(id);
            view.setOnClickListener(clickListener);
            return this;
        }

        /**
         * Hides every view in the shared map, its own included, then makes its own view visible,
         * so only this view stays visible among the registered ones.
         */
        public void show() {
            goneOther(mView);
            mView.setVisibility(View.VISIBLE);
        }

        private void goneOther(@NonNull View except) {
            Collection<View> values = layouts.values();
            for (View value : values) {
                value.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives a state layout right after it has been inflated and added, hidden, to the
     * StatusView.
     */
    public interface OnInflateListener {
        void onInflate(@NonNull View layout);
    }

}
