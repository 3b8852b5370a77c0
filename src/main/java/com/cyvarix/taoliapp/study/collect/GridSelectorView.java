package com.cyvarix.taoliapp.study.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.cyvarix.taoliapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of checkable labels, three to a row. In single mode checking one label unchecks the
 * others without reporting them; in multiple mode any number stay checked. Tapping a checked label
 * again unchecks it.
 */
public class GridSelectorView extends GridLayout {

    private static final int COLUMN_COUNT = 3;

    private final List<View> items = new ArrayList<>();
    private boolean multiple;
    private OnCheckedListener listener;

    public GridSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public GridSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMN_COUNT);
    }

    public void setOnCheckListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the labels; nothing is checked afterwards.
     */
    public void setData(boolean multiple, List<String> labels) {
        this.multiple = multiple;
        removeAllViews();
        items.clear();

        int gap = SizeUtils.dp2px(5);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < labels.size(); i++) {
            View item = inflater.inflate(R.layout.layout_item_collect_option, this, false);
            TextView text = item.findViewById(R.id.text_checkbox);
            text.setText(labels.get(i));

            LayoutParams params = new LayoutParams(spec(i / COLUMN_COUNT), spec(i % COLUMN_COUNT, 1f));
            params.width = 0;
            params.setMargins(gap, gap, gap, gap);

            final int index = i;
            item.setOnClickListener(v -> toggle(index));
            addView(item, params);
            items.add(item);
        }
    }

    /**
     * Checks only the label at index without telling the listener; -1 (or any index out of
     * range) leaves nothing checked.
     */
    public void selected(int index) {
        for (int i = 0; i < items.size(); i++) {
            setChecked(i, i == index);
        }
    }

    private void toggle(int index) {
        if (items.get(index).isSelected()) {
            setChecked(index, false);
            if (listener != null) {
                listener.onUncheck(index);
            }
            return;
        }
        if (!multiple) {
            for (int i = 0; i < items.size(); i++) {
                setChecked(i, false);
            }
        }
        setChecked(index, true);
        if (listener != null) {
            listener.onChecked(index);
        }
    }

    private void setChecked(int index, boolean checked) {
        View item = items.get(index);
        item.setSelected(checked);
        item.findViewById(R.id.iv_selected).setVisibility(checked ? VISIBLE : GONE);
    }

    public interface OnCheckedListener {
        void onChecked(int index);

        void onUncheck(int index);
    }
}
