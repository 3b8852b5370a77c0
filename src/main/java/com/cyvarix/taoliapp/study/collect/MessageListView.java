/*
 * A scrolling chat log. Each message is inflated as a row into one vertical container, using a
 * left or right layout, and the view scrolls to the bottom after every addition. cleanMessage
 * empties the log.
 */
package com.cyvarix.taoliapp.study.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarix.taoliapp.R;

/**
 * The chat of the collect steps: the robot's messages on the left, the user's answers on the
 * right, newest at the bottom.
 */
public class MessageListView extends ScrollView {

    private final LinearLayout container;

    public MessageListView(@NonNull Context context) {
        this(context, null);
    }

    public MessageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A ScrollView takes a single direct child, so all rows go into this container.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addLeftMessage(String message) {
        addMessage(R.layout.layout_item_message_start, message);
    }

    public void addRightMessage(String message) {
        addMessage(R.layout.layout_item_message_end, message);
    }

    public void cleanMessage() {
        container.removeAllViews();
    }

    private void addMessage(@LayoutRes int layoutId, String message) {
        View item = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        TextView text = item.findViewById(R.id.text);
        text.setText(message);
        container.addView(item);
        // Posted so the scroll runs after the next layout pass, when the new row has its height;
        // scrolling at once could stop short of it.
        post(() -> fullScroll(FOCUS_DOWN));
    }
}
