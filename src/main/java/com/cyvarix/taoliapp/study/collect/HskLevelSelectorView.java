/*
 * A horizontal row of equal-width level labels where a tap picks one level. setLevels rebuilds the
 * row and resets the pick. Each tap marks only that label selected, stores its index and tells the
 * listener. getSelectedLevelIndex reads the stored index back.
 */
package com.cyvarix.taoliapp.study.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarix.taoliapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of HSK levels; exactly one can be picked.
 */
public class HskLevelSelectorView extends LinearLayout {

    private final List<View> items = new ArrayList<>();
    /**
     * -1 until a level is picked.
     */
    private int selectedLevelIndex = -1;
    private OnSelectedListener listener;

    public HskLevelSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public HskLevelSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the levels; nothing is picked afterwards.
     */
    public void setLevels(List<String> levels) {
        removeAllViews();
        items.clear();
        // Reset so the index cannot point into a list that no longer exists.
        selectedLevelIndex = -1;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < levels.size(); i++) {
            View item = inflater.inflate(R.layout.layout_item_study_hsk_level, this, false);
            TextView label = item.findViewById(R.id.tv_label);
            label.setText(levels.get(i));
            // Reuses the params from inflation; inflating with this as the parent yields
            // LinearLayout params. Width 0 with weight 1 splits the row evenly, so four levels
            // each take a quarter.
            LayoutParams params = (LayoutParams) item.getLayoutParams();
            params.width = 0;
            params.weight = 1;

            final int index = i;
            item.setOnClickListener(v -> setSelectedLevel(index));
            addView(item, params);
            items.add(item);
        }
    }

    /**
     * Tapping the level that is already picked keeps it picked and notifies the listener again.
     */
    private void setSelectedLevel(int index) {
        selectedLevelIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
        // With no listener set, the pick is still stored and shown.
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    public int getSelectedLevelIndex() {
        return selectedLevelIndex;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int selectedLevelIndex);
    }
}
