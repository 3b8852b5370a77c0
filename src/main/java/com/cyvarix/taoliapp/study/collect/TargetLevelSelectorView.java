/*
 * Draws a row of level bars that rise step by step and lets the user tap one as a target above an
 * optional current level, with a cursor under the focused bar and its description below. A
 * RecyclerView adapter renders the shared options list. A MagicIndicator with transparent titles
 * acts as the cursor and is moved by FragmentContainerHelper. Both use the same item width and 8dp
 * gap, so the cursor sits under its bar. Callers must call setLevels first, once the view has a
 * width, then setCurrLevel; taps go through setSelectedLevel, which rewrites every option's state
 * and reports the index to the OnSelectedListener.
 */
package com.cyvarix.taoliapp.study.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.jetbrains.annotations.NotNull;

/**
 * 选择当前等级和学习目标等级.
 */
public class TargetLevelSelectorView extends FrameLayout {

    /**
     * Renders options in place; each option's state, not its view position, decides how its bar
     * looks.
     */
    private final BaseQuickAdapter<Option, BaseViewHolder> adapter;
    /**
     * Backing list shared by the adapter and the navigator's count; refilled in full by setLevels.
     */
    private final List<Option> options = new ArrayList<>();
    /**
     * Width of each bar and each cursor slot, computed in setLevels from the view width; 0 until
     * then.
     */
    private int itemWidth;
    /**
     * Gap between bars and between cursor titles; both places read this field so the columns stay
     * aligned.
     */
    int indicatorDivider = SizeUtils.dp2px(8);
    /**
     * Thickness of the cursor line, whose corner radius is half of it.
     */
    int indicatorHeight = SizeUtils.dp2px(8);
    /**
     * -1 means no current level; otherwise a selection must be strictly above this index.
     */
    private int currLevelIndex = -1;
    /**
     * -1 until a selection is accepted; reset to -1 by setCurrLevel.
     */
    private int selectedLevelIndex = -1;
    private final CommonNavigator commonNavigator;

    /**
     * Moves the cursor to an index; with duration 0 it jumps instead of animating.
     */
    private final FragmentContainerHelper cursorHelper;
    private final TextView levelDescTextView;
    private OnSelectedListener listener;

    public TargetLevelSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public TargetLevelSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_target_level_selector, this);

        RecyclerView recyclerView = findViewById(R.id.ryc_v);
        MagicIndicator indicator = findViewById(R.id.cursor);
        levelDescTextView = findViewById(R.id.tv_level_desc);
        cursorHelper = new FragmentContainerHelper(indicator);
        cursorHelper.setDuration(0);

        // A horizontal DividerItemDecoration offsets each item by the drawable's intrinsic width.
        // Skipping the last item makes the row total size * itemWidth + (size - 1) * gap, the same
        // sum that setLevels divides.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        // A ColorDrawable with no color paints nothing, so the gap is blank space whose width
        // comes from indicatorDivider.
        divider.setDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return indicatorDivider;
            }
        });
        recyclerView.addItemDecoration(divider);

        // Each bar's height is this step times its position plus one: 21dp for the first bar,
        // 126dp for the sixth.
        int oneLevelHeight = SizeUtils.dp2px(21);
        int normalColor = ContextCompat.getColor(context, R.color.study_level_normal_color);
        int currOrTranColor = ContextCompat.getColor(context, R.color.study_level_curr_color);
        int selectedColor = ContextCompat.getColor(context, R.color.study_level_selected_color);

        // convert styles a row by its option's state. Normal bars are plain; the current bar gets
        // the curr_level title and an untinted line; transition bars share the current color
        // without a title; the selected bar gets the my_target title and a line tinted with the
        // selected color.
        adapter = new BaseQuickAdapter<Option, BaseViewHolder>(R.layout.layout_item_study_level, options) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, Option item) {
                View root = holder.getView(R.id.ll_rv_item);
                TextView title = holder.getView(R.id.title);
                ImageView line = holder.getView(R.id.line);
                CardView pillar = holder.getView(R.id.pillar);
                TextView level = holder.getView(R.id.level);

                if (item.isNormal()) {
                    title.setVisibility(GONE);
                    line.setVisibility(GONE);
                    pillar.setCardBackgroundColor(normalColor);
                } else if (item.isCurrent()) {
                    title.setVisibility(VISIBLE);
                    title.setTextColor(currOrTranColor);
                    title.setText(R.string.curr_level);
                    line.setVisibility(VISIBLE);
                    line.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.study_level_img_line));
                    pillar.setCardBackgroundColor(currOrTranColor);
                } else if (item.isTransition()) {
                    title.setVisibility(GONE);
                    line.setVisibility(GONE);
                    pillar.setCardBackgroundColor(currOrTranColor);
                } else if (item.isSelected()) {
                    title.setVisibility(VISIBLE);
                    title.setTextColor(selectedColor);
                    title.setText(R.string.my_target);
                    line.setVisibility(VISIBLE);

                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.study_level_img_line);
                    // SRC_ATOP recolors the line image's own pixels while keeping its shape.
                    drawable.setColorFilter(new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP));
                    line.setImageDrawable(drawable);

                    pillar.setCardBackgroundColor(selectedColor);
                }

                // Width is applied on every bind, so bars pick up the itemWidth from the latest
                // setLevels.
                root.getLayoutParams().width = itemWidth;
                // Position is looked up from the item, not the holder; height grows linearly with
                // it, so the bars form a staircase.
                int position = getItemPosition(item);
                pillar.getLayoutParams().height = (position + 1) * oneLevelHeight;

                level.setText(item.getLevel());
            }
        };

        // Taps go through the same path as programmatic selection, including the above-current
        // check.
        adapter.setOnItemClickListener((rv, view, position) -> setSelectedLevel(position));
        recyclerView.setAdapter(adapter);

        // After the navigator rebuilds its title container, the same blank gap is inserted between
        // titles so that each cursor slot lines up with a bar.
        commonNavigator = new CommonNavigator(context) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                LinearLayout titleContainer = commonNavigator.getTitleContainer();
                titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                titleContainer.setDividerDrawable(new ColorDrawable() {
                    @Override
                    public int getIntrinsicWidth() {
                        return indicatorDivider;
                    }
                });
            }
        };
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Titles are transparent in both states; they only reserve itemWidth-wide slots
                // for the line indicator.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.TRANSPARENT);
                titleView.setSelectedColor(Color.TRANSPARENT);
                titleView.setWidth(itemWidth);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY with lineWidth set to itemWidth makes the cursor exactly as wide as
                // a bar.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(indicatorHeight);
                indicator.setLineWidth(itemWidth);
                indicator.setRoundRadius(indicatorHeight / 2);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        if (selectedLevelIndex >= 0) {
            cursorHelper.handlePageSelected(selectedLevelIndex);
            setLevelDesc(options.get(selectedLevelIndex).getDesc());
        } else if (currLevelIndex >= 0) {
            cursorHelper.handlePageSelected(currLevelIndex);
            setLevelDesc(options.get(currLevelIndex).getDesc());
        }
    }

    /**
     * Input is valid only when both lists are present, non-empty and the same length, since each
     * label is paired with the description at its index.
     */
    private boolean checkLevel(List<String> levels, List<String> descs) {
        return levels != null && descs != null && !levels.isEmpty() && levels.size() == descs.size();
    }

    public void setLevels(List<String> levels, List<String> descs) {
        if (!checkLevel(levels, descs)) return;

        int size = levels.size();
        // Example: a width of 1000 px, 6 levels and a 24 px gap give (1000 - 120) / 6 = 146 px per
        // bar; integer division drops the remainder. With one level the bar takes the full width.
        // A width of 0 gives a zero or negative item width, so the view must be laid out first.
        itemWidth = (getWidth() - indicatorDivider * (size - 1)) / size;

        // The adapter is told about the removal before new items are added, so the later range
        // insert matches the list it sees.
        options.clear();
        adapter.notifyDataSetChanged();

        for (int i = 0; i < size; i++) {
            // New options start as NORMAL; currLevelIndex and selectedLevelIndex are not reset
            // here.
            options.add(new Option(levels.get(i), descs.get(i)));
        }

        commonNavigator.notifyDataSetChanged();
        adapter.notifyItemRangeInserted(0, options.size());

        // After a reload the cursor helper gets index -1; a later setCurrLevel or setSelectedLevel
        // moves it to a real index.
        cursorHelper.handlePageSelected(-1);
    }

    /**
     * @param levelIndex 要选择的等级
     * @return 要选择的等级不高于当前等级时返回 false，不能进行选择
     */
    private boolean checkSelectedLevel(int levelIndex) {
        // Example: with current index 2, taps on 0, 1 or 2 show the check_level_hint toast and are
        // refused; 3 and above pass.
        if (levelIndex <= currLevelIndex) {
            ToastUtils.showShort(R.string.check_level_hint);
            return false;
        }
        return true;
    }

    public void setSelectedLevel(int selectedLevelIndex) {
        // Out-of-range indexes are ignored silently, before any toast.
        if (selectedLevelIndex < 0 || selectedLevelIndex >= options.size()) return;
        // A rejected level leaves the marks as they are.
        if (currLevelIndex >= 0 && !checkSelectedLevel(selectedLevelIndex)) return;

        // All states are rebuilt from scratch, so marks from an earlier selection never linger.
        for (Option option : options) {
            option.setState(Option.NORMAL);
        }
        if (currLevelIndex >= 0) {
            this.options.get(currLevelIndex).setState(Option.CURRENT);
            // Bars strictly between the current and the selected bar become TRANSITION. Example:
            // current 1 and selected 4 mark 0 NORMAL, 1 CURRENT, 2 and 3 TRANSITION, 4 SELECTED
            // and 5 NORMAL. With no current level, only the selected bar is marked.
            for (int i = currLevelIndex + 1; i < selectedLevelIndex; i++) {
                this.options.get(i).setState(Option.TRANSITION);
            }
        }
        this.selectedLevelIndex = selectedLevelIndex;
        this.options.get(selectedLevelIndex).setState(Option.SELECTED);
        if (adapter != null) {
            // A full refresh, because many rows can change state at once.
            adapter.notifyDataSetChanged();
        }

        if (cursorHelper != null) {
            cursorHelper.handlePageSelected(selectedLevelIndex);
        }
        setLevelDesc(options.get(selectedLevelIndex).getDesc());

        // The listener hears only accepted selections, and only after the view has been updated.
        if (listener != null) {
            listener.onSelected(selectedLevelIndex);
        }
    }

    /**
     * Must come after setLevels, since an index outside options is ignored. It drops any selection
     * and marks only the current bar, without notifying the listener.
     */
    public void setCurrLevel(int currLevelIndex) {
        if (currLevelIndex < 0 || currLevelIndex >= options.size()) return;

        this.currLevelIndex = currLevelIndex;
        this.selectedLevelIndex = -1;

        for (int i = 0; i < options.size(); i++) {
            this.options.get(i).setState(Option.NORMAL);
        }
        this.options.get(currLevelIndex).setState(Option.CURRENT);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (cursorHelper != null) {
            cursorHelper.handlePageSelected(currLevelIndex);
        }

        setLevelDesc(options.get(currLevelIndex).getDesc());
    }

    /**
     * Each call rebuilds the text as the description, a 4dp gap and a 16dp query icon. The click
     * span goes on the icon, the last piece appended, and opens the hsk_evaluation_intro_page
     * Flutter page.
     */
    private void setLevelDesc(String desc) {
        levelDescTextView.setVisibility(VISIBLE);

        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_query);
        drawable.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        SpanUtils.with(levelDescTextView)
                .append(desc)
                .appendSpace(SizeUtils.dp2px(4))
                .appendImage(drawable, ImageSpan.ALIGN_CENTER)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        FlutterPageHelper.pushFlutterPage("hsk_evaluation_intro_page");
                    }
                })
                .create();
    }

    /**
     * One bar's label, description and display state. An option has one state at a time, and
     * convert checks them in the order normal, current, transition, selected.
     */
    private static class Option {
        private static final int NORMAL = 0;
        private static final int CURRENT = 1;
        /**
         * Marks bars lying between the current and the selected level.
         */
        private static final int TRANSITION = 2;
        private static final int SELECTED = 3;

        private final String level;
        private final String desc;
        private int state = NORMAL;

        public Option(String level, String desc) {
            this.level = level;
            this.desc = desc;
        }

        public String getLevel() {
            return level;
        }

        public String getDesc() {
            return desc;
        }

        private int getState() {
            return state;
        }

        private void setState(int state) {
            this.state = state;
        }

        private boolean isNormal() {
            return getState() == NORMAL;
        }

        private boolean isCurrent() {
            return getState() == CURRENT;
        }

        private boolean isTransition() {
            return getState() == TRANSITION;
        }

        private boolean isSelected() {
            return getState() == SELECTED;
        }
    }

    /**
     * Receives the index, in options order, of each accepted selection.
     */
    public interface OnSelectedListener {
        void onSelected(int selectedLevelIndex);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * -1 when nothing has been selected since construction or the last setCurrLevel.
     */
    public int getSelectedLevelIndex() {
        return selectedLevelIndex;
    }

    /**
     * -1 until setCurrLevel accepts an index.
     */
    public int getCurrLevelIndex() {
        return currLevelIndex;
    }
}
