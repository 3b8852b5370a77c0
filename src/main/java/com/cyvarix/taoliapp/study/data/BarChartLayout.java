/*
 * Wraps a bar chart in a card with a title, a subtitle, and a quick-to-learn icon and label that
 * take the chart's place when there is no data. The constructor inflates the layout into the card
 * and looks up the child views. It also passes optional cylinderStartColor/cylinderEndColor
 * attributes on to the chart. Callers then push card text, unit strings and a list of study
 * durations. setData chooses between the chart and the quick-to-learn views, and it forwards only
 * non-empty lists to the chart.
 */
package com.cyvarix.taoliapp.study.data;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.CollectionUtils;
import com.cyvarix.taoli.feat.domain.entity.StudyDurationEntity;
import com.cyvarix.taoli.fx.common.util.ViewUtils;
import com.cyvarix.taoliapp.R;

import java.util.List;

public class BarChartLayout extends CardView {
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private ImageView mIvQuickToLearn;
    private TextView mTvQuickToLearn;
    private BarChartView mBarChartView;

    public BarChartLayout(@NonNull Context context) {
        this(context, null);
    }

    public BarChartLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaching the inflated layout to this card must happen first, because the findViewById
        // calls below search this view's children.
        LayoutInflater.from(context).inflate(R.layout.layout_study_data_bar_chart, this, true);

        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mBarChartView = findViewById(R.id.view_bar_chart);

        mTvQuickToLearn = findViewById(R.id.tv_quick_to_learn);
        mIvQuickToLearn = findViewById(R.id.iv_quick_to_learn);

        // Without attributes the chart keeps the defaults its own constructor loaded from the same
        // two color resources. setCylinderColor only stores the values, so they show on the
        // chart's next draw.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChartView);
            int cylinderStartColor = array.getColor(R.styleable.ChartView_cylinderStartColor, getResources().getColor(R.color.bar_chart_view_cylinder_start));
            int cylinderEndColor = array.getColor(R.styleable.ChartView_cylinderEndColor, getResources().getColor(R.color.bar_chart_view_cylinder_end));
            mBarChartView.setCylinderColor(cylinderStartColor, cylinderEndColor);
            array.recycle();
        }
    }

    public void setCardText(String title, String subTitle) {
        ViewUtils.setTextIfEmptyWillGone(mTvTitle, title);
        ViewUtils.setTextIfEmptyWillGone(mTvSubTitle, subTitle);
    }

    public void setUnitText(String unitNameText, String unitText, String unitesText) {
        mBarChartView.setUnitText(unitNameText, unitText, unitesText);
    }

    public void setData(List<StudyDurationEntity> data) {
        // CollectionUtils.isNotEmpty is false for both null and empty lists. In that case the
        // chart is hidden but not given the list, so it still holds whatever entries it had
        // before.
        boolean empty = !CollectionUtils.isNotEmpty(data);
        updateUiVisibility(!empty);
        if (!empty) {
            mBarChartView.setData(data);
        }
    }

    /**
     * The chart gets hasData and the two quick-to-learn views get its negation, so the two groups
     * are switched in opposite directions.
     */
    public void updateUiVisibility(boolean hasData) {
        ViewUtils.setVisibleOrGone(mBarChartView, hasData);
        ViewUtils.setVisibleOrGone(mIvQuickToLearn, !hasData);
        ViewUtils.setVisibleOrGone(mTvQuickToLearn, !hasData);
    }
}
