/*
 * Draws a study-duration bar chart straight onto a canvas, with y labels in fixed steps up to 60
 * and one vertical gradient bar per entry, its value shown above it. It also draws date labels
 * under the x axis and a pop-up card for the touched bar. setData copies the entries into the
 * view's own list and schedules a redraw. onDraw then lays everything out from the current width
 * and height, splitting the plot area into equal integer-width slots. Touches inside the plot area
 * set the shared current index, which the drawing code reads to highlight that slot and place the
 * pop. A Handler clears the index again four seconds after the last touch.
 */
package com.cyvarix.taoliapp.study.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cyvarix.taoli.feat.domain.entity.StudyDurationEntity;
import com.cyvarix.taoli.fx.common.util.StringExt;
import com.cyvarix.taoliapp.R;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {

    // delay in ms before the pop is hidden again
    private static final int POP_DELAY_GONE = 4000;
    private static final int POP_ROUNDED_CORNER = SizeUtils.dp2px(4);
    private static final int POP_MARGIN = SizeUtils.dp2px(4);
    private static final int POP_TEXT_MARGIN = SizeUtils.dp2px(4);
    private static final int POP_TOP_PADDING = SizeUtils.dp2px(8);
    private static final int POP_BOTTOM_PADDING = SizeUtils.dp2px(8);
    private static final int POP_START_PADDING = SizeUtils.dp2px(8);
    private static final int POP_END_PADDING = SizeUtils.dp2px(8);

    private static final int TEXT_SIZE = SizeUtils.dp2px(12);
    private static final int CYLINDER_WIDTH = SizeUtils.dp2px(6);
    private static final int CYLINDER_BG_WIDTH = SizeUtils.dp2px(24);

    private static final int BOTTOM_HEIGHT = SizeUtils.dp2px(28);
    private static final int TOP_HEIGHT = SizeUtils.dp2px(26);
    private static final int LEFT_WIDTH = SizeUtils.dp2px(44);
    private static final int RIGHT_WIDTH = SizeUtils.dp2px(16);
    private static final int Y_AXIS_TEXT_PADDING = SizeUtils.dp2px(12);
    private static final int X_AXIS_TEXT_PADDING = SizeUtils.dp2px(9);
    private static final int TOP_TEXT_PADDING = SizeUtils.dp2px(2);
    /**
     * Half the bar width. It is the radius of the round cap on each bar and the extra height of
     * the highlight strip above the bar top.
     */
    private static final int radius = CYLINDER_WIDTH >> 1;

    // y axis labels, from top to bottom
    private final int[] yAxis = new int[]{60, 40, 20, 0};
    /**
     * Top of the bar scale, taken from the first y label. Bar heights are value / 60 of the plot
     * height, and larger values are clipped to full height.
     */
    private final int Y_AXIS_MAX = yAxis[0];
    /**
     * The view's own copy of the entries. Only non-empty setData calls replace it, and every draw
     * pass and touch reads it.
     */
    private final List<StudyDurationEntity> data = new ArrayList<>();

    private Paint axisPaint;
    private Paint cylinderPaint;
    private Paint cylinderBgPaint;
    private Paint popBgPaint;
    private Paint textPaint;

    private final int chartTextColor ;
    private final int chartTextColorDeepen ;
    private final int chartTextColorPop ;
    private int cylinderStartColor;
    private int cylinderEndColor;
    // index of the touched bar, -1 when none is selected
    private volatile int current = -1;

    /**
     * The no-argument constructor binds the Handler to the looper of the thread that builds the
     * view, so the runnable below runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Clearing the selection and redrawing removes the pop and the highlight. This runs
     * POP_DELAY_GONE ms after the last touch.
     */
    private final Runnable invalidateRunnable = () -> {
        current = -1;
        invalidate();
    };
    private String unitNameText;
    private String unitText;
    private String unitesText;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        chartTextColor= getResources().getColor(R.color.bar_chart_view_text_color);
        chartTextColorDeepen=getResources().getColor(R.color.bar_chart_view_text_color_deepen);
        chartTextColorPop = getResources().getColor(R.color.bar_chart_view_text_color_pop);
        unitNameText = StringUtils.getString(R.string.duration);
        unitText = StringUtils.getString(R.string.study_data_study_duration_unit);
        unitesText = StringUtils.getString(R.string.study_data_study_duration_unites);
        cylinderStartColor = getResources().getColor(R.color.bar_chart_view_cylinder_start);
        cylinderEndColor = getResources().getColor(R.color.bar_chart_view_cylinder_end);
        initPaint();
    }

    /**
     * Stores only. The colors take effect when the next draw builds each bar's gradient.
     */
    public void setCylinderColor(int cylinderStartColor, int cylinderEndColor) {
        this.cylinderStartColor = cylinderStartColor;
        this.cylinderEndColor = cylinderEndColor;
    }

    /**
     * Null or empty lists are ignored, so the old entries stay. postInvalidate requests a redraw
     * and may be called from off the UI thread.
     */
    public void setData(List<StudyDurationEntity> data) {
        if (CollectionUtils.isNotEmpty(data)) {
            this.data.clear();
            this.data.addAll(data);
            postInvalidate();
        }
    }

    private void initPaint() {
        axisPaint = new Paint();
        axisPaint.setColor(getResources().getColor(R.color.bar_chart_view_xy));
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(4);

        textPaint = new Paint();
        // The drawing methods reset textPaint's color before drawing text, because the bar labels,
        // x labels and pop all switch it.
        textPaint.setColor(chartTextColor);
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setAntiAlias(true);

        cylinderPaint = new Paint();
        cylinderPaint.setStrokeWidth(CYLINDER_WIDTH);
        cylinderPaint.setStrokeCap(Paint.Cap.BUTT);
        cylinderPaint.setAntiAlias(true);

        cylinderBgPaint = new Paint();
        cylinderBgPaint.setColor(getResources().getColor(R.color.bar_chart_view_cylinder_bg_color));
        cylinderBgPaint.setStrokeWidth(CYLINDER_BG_WIDTH);
        cylinderBgPaint.setStrokeCap(Paint.Cap.BUTT);
        cylinderBgPaint.setAntiAlias(true);

        popBgPaint = new Paint();
        popBgPaint.setColor(getResources().getColor(R.color.bar_chart_view_pop_bg));
        popBgPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters. The axes are drawn after the bars so the lines sit over the bar bottoms,
        // and the pop is drawn last so nothing covers it.
        drawXText(canvas);
        drawYText(canvas);
        drawCylinder(canvas);
        drawXY(canvas);
        drawPop(canvas);
    }

    public int getAxisHeight() {
        // Plot height is the view height minus the label bands below and above. For example, 200
        // px at density 1 gives 200 - 28 - 26 = 146.
        return getHeight() - BOTTOM_HEIGHT - TOP_HEIGHT;
    }

    public int getAxisWidth() {
        // Plot width lies between the y label column and the right margin. At density 1, a 360 px
        // view gives 360 - 44 - 16 = 300.
        return getWidth() - LEFT_WIDTH - RIGHT_WIDTH;
    }

    /**
     * Draws one bar per item, centered in its slot, with its value above it.
     * Values above the y axis maximum are drawn at full height.
     */
    private void drawCylinder(Canvas canvas) {
        final int size = data.size();
        if (size == 0) {
            return;
        }

        // Integer division gives equal slots but can leave pixels unused at the right. For
        // example, 300 / 7 = 42 with 6 px left over.
        final int itemWidth = getAxisWidth() / size;
        final int realHeight = getAxisHeight();
        // y is the x axis line, the common baseline that every bar grows up from.
        int y = TOP_HEIGHT + realHeight;

        for (int i = 0; i < size; i++) {
            final int value = data.get(i).getStudyDuration();
            // With a 146 px plot, a value of 30 maps to (int)(146 * 0.5) = 73 px, while 75 is
            // clipped to 146 px and labeled 60+.
            final int cylinderHeight = (value > Y_AXIS_MAX ?
                    realHeight
                    :
                    (int) (realHeight * (value * 1f / Y_AXIS_MAX)));

            // This is the slot center. With 42 px slots at density 1, bar 2 sits at 84 + 44 + 21 =
            // 149.
            final int currentX = itemWidth * i + LEFT_WIDTH + itemWidth / 2;

            String text = (value > Y_AXIS_MAX ? Y_AXIS_MAX + "+" : "" + value);
            Rect textBound = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBound);

            final int topMargin = TOP_TEXT_PADDING;
            final int textHeight = textBound.bottom - textBound.top;
            final int textWidth = textBound.right - textBound.left;
            // drawText takes a baseline, so the label's baseline is lifted above the bar top by
            // its own height plus the padding.
            int drawY = y - cylinderHeight - topMargin - textHeight;
            textPaint.setColor(current == i ? chartTextColorDeepen: chartTextColor);
            canvas.drawText(text, currentX - (textWidth >> 1), drawY, textPaint);

            // A zero value keeps its 0 label but gets no bar, highlight or cap.
            if (value != 0) {
                // highlight background behind the selected bar
                if (current == i) {
                    // The wider background strip runs from the baseline to radius above the bar
                    // top, so it also covers the round cap.
                    canvas.drawLine(currentX, y - cylinderHeight - radius, currentX, y, cylinderBgPaint);
                }

                // Each bar gets a new gradient because the end points depend on that bar's top and
                // the baseline. The start color sits at the top.
                cylinderPaint.setShader(
                        new LinearGradient(currentX, y - cylinderHeight, currentX, y,
                                cylinderStartColor,
                                cylinderEndColor, Shader.TileMode.CLAMP
                        )
                );
                canvas.drawLine(currentX, y - cylinderHeight, currentX, y, cylinderPaint);
                // rounded top of the bar
                cylinderPaint.setColor(getResources().getColor(R.color.bar_chart_view_cylinder_start));
                // The cap is centered on the flat top, so half of the circle rises above the bar's
                // end.
                canvas.drawCircle(currentX, y - cylinderHeight, radius, cylinderPaint);
            }
        }
    }

    private void drawPop(Canvas canvas) {
        final int size = data.size();
        if (size == 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            // Only the slot equal to current is drawn. A value of -1, or an index at or past size,
            // matches nothing, so no pop appears.
            if (i != current) {
                continue;
            }

            // Repeats drawCylinder's slot and height math so the pop lines up with the bar it
            // describes.
            final int itemWidth = getAxisWidth() / size;
            final int realHeight = getAxisHeight();

            final int value = data.get(i).getStudyDuration();
            final int cylinderHeight = (value > Y_AXIS_MAX ?
                    realHeight
                    :
                    (int) (realHeight * (value * 1f / Y_AXIS_MAX)));

            final int currentX = itemWidth * i + LEFT_WIDTH + itemWidth / 2;

            drawPopInCoordinate(canvas, i, currentX, cylinderHeight);
            break;
        }
    }

    private void drawPopInCoordinate(Canvas canvas, int index, int currentX, int cylinderHeight) {
        final String date = StringUtils.getString(R.string.date) + "：" + data.get(index).getStudyTime();
        final int studyDuration = data.get(index).getStudyDuration();
        // The plural unit is used only above 1, so durations of 0 and 1 use unitText.
        final String unit =  studyDuration> 1 ? unitesText : unitText;
        final String duration = unitNameText + "："+ studyDuration + unit;
        Rect dateBound = new Rect();
        textPaint.getTextBounds(date, 0, date.length(), dateBound);
        int dateHeight = dateBound.bottom - dateBound.top;
        int dateWidth = dateBound.right - dateBound.left;


        int durationHeight, durationWidth;
        Rect durationBound = new Rect();
        textPaint.getTextBounds(duration, 0, duration.length(), durationBound);
        durationHeight = durationBound.bottom - durationBound.top;
        durationWidth = durationBound.right - durationBound.left;


        // The card's height holds both text lines, the gap between them, and the top and bottom
        // padding.
        final int popHeight = dateHeight
                + durationHeight
                + POP_TEXT_MARGIN
                + POP_TOP_PADDING
                + POP_BOTTOM_PADDING;

        final int popWidth = Math.max(dateWidth, durationWidth) + POP_START_PADDING + POP_END_PADDING;
        // Bars in the left half get the pop on their right and the others on their left. With 7
        // bars, size / 2 = 3, so indices 0 to 2 go right and 3 to 6 go left. Half the highlight
        // width plus POP_MARGIN keeps the card clear of the highlight strip.
        final int popX = (int) (index < data.size() / 2 ?
                // left half: pop on the right of the bar
                currentX + cylinderBgPaint.getStrokeWidth() / 2 + POP_MARGIN
                :
                // right half: pop on the left of the bar
                currentX - cylinderBgPaint.getStrokeWidth() / 2 - POP_MARGIN - popWidth);

        int popY;
        // For bars shorter than half the plot height: if the card fits within the bar height plus
        // a 3 dp gap (no gap for a zero bar), its bottom ends at that gap above the bar top.
        // Otherwise it rests on the x axis, lifted by half a dp in whole pixels plus one pixel.
        if (cylinderHeight < getAxisHeight() / 2) {
            final int padding = SizeUtils.dp2px(cylinderHeight > 0 ? 3 : 0);
            int drawPopShortHeight = cylinderHeight + padding;
            if (popHeight <= drawPopShortHeight) {
                popY = TOP_HEIGHT + getAxisHeight() - drawPopShortHeight - popHeight;
            } else {
                popY = TOP_HEIGHT + getAxisHeight() - popHeight - SizeUtils.dp2px(1) / 2 - 1;
            }
        } else {
            // For tall bars, the card's top lines up with the top of the round cap and the card
            // hangs down beside the bar.
            popY = TOP_HEIGHT + getAxisHeight() - cylinderHeight - radius;
        }


        RectF popRect = new RectF();
        popRect.left = popX;
        popRect.top = popY;
        popRect.right = popWidth + popX;
        popRect.bottom = popHeight + popY;
        canvas.drawRoundRect(popRect,
                POP_ROUNDED_CORNER,
                POP_ROUNDED_CORNER,
                popBgPaint);

        textPaint.setColor(chartTextColorPop);
        // The date baseline sits one text height below the top padding. The duration baseline sits
        // a further POP_TEXT_MARGIN plus its own height below that.
        canvas.drawText(
                date,
                //startPadding
                popX + POP_START_PADDING,
                popY + POP_TOP_PADDING + dateHeight,
                textPaint);

        canvas.drawText(
                duration,
                popX + POP_START_PADDING,
                popY + POP_TOP_PADDING + dateHeight + POP_TEXT_MARGIN + durationHeight,
                textPaint);
    }


    private void drawYText(Canvas canvas) {
        int length = yAxis.length;
        // The plot height is split into length - 1 equal steps, so 60, 40, 20 and 0 fall on evenly
        // spaced lines (48 px apart for a 146 px plot). yAxis needs at least two entries, or this
        // divides by zero.
        int offset = getAxisHeight() / (length - 1);
        for (int i = 0; i < length; i++) {
            Rect textBound = new Rect();
            String text = yAxis[i] + "";
            textPaint.getTextBounds(text, 0, text.length(), textBound);

            int textHeight = textBound.bottom - textBound.top;
            int textWidth = textBound.right - textBound.left;
            textPaint.setColor(chartTextColor);
            // Each label is right-aligned Y_AXIS_TEXT_PADDING left of the y axis. Its baseline
            // sits one text height below its step line, so the text hangs from that line.
            canvas.drawText(text,
                    LEFT_WIDTH - textWidth - Y_AXIS_TEXT_PADDING,
                    offset * i + textHeight + TOP_HEIGHT,
                    textPaint);
        }

    }

    private void drawXText(Canvas canvas) {
        final int size = data.size();
        if (size == 0) {
            return;
        }

        final int itemWidth = getAxisWidth() / size;

        for (int i = 0; i < size; i++) {

            String text = StringExt.getEndStr(data.get(i).getStudyTime(), 5);

            Rect textBound = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBound);
            int textHeight = textBound.bottom - textBound.top;
            int textWidth = textBound.right - textBound.left;

            // centers the label in its slot
            int offset = (itemWidth - textWidth) / 2;
            textPaint.setColor(current == i ? chartTextColorDeepen: chartTextColor);
            // The label's left edge is its slot start plus the centering offset. Its baseline sits
            // one text height plus X_AXIS_TEXT_PADDING below the x axis.
            canvas.drawText(text,
                    // startPadding
                    LEFT_WIDTH +
                            itemWidth * i +
                            offset,
                    getAxisHeight() + textHeight + X_AXIS_TEXT_PADDING + TOP_HEIGHT,
                    textPaint);
        }
    }

    private void drawXY(Canvas canvas) {
        int xAxisRealWidth = getAxisWidth();
        int yAxisRealHeight = getAxisHeight();


        // x axis
        canvas.drawLine(LEFT_WIDTH, TOP_HEIGHT + yAxisRealHeight, LEFT_WIDTH + xAxisRealWidth, TOP_HEIGHT + yAxisRealHeight, axisPaint);

        // y axis
        canvas.drawLine(LEFT_WIDTH, TOP_HEIGHT, LEFT_WIDTH, TOP_HEIGHT + yAxisRealHeight, axisPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both DOWN and MOVE select a bar, so dragging across the chart moves the highlight from
        // slot to slot.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            if (!data.isEmpty() && isInAxis(x, y)) {
                int itemWidth = getAxisWidth() / data.size();
                // The slot index is truncated from the touch x. isInAxis accepts x across the full
                // plot width, but slots cover only size * itemWidth. A touch in the leftover
                // pixels can therefore give current == size, which no draw step matches.
                current = (int) ((x - LEFT_WIDTH) / itemWidth);
                invalidate();
                // Removing the pending callback first restarts the 4 s timer on each touch instead
                // of stacking several clears.
                handler.removeCallbacks(invalidateRunnable);
                handler.postDelayed(invalidateRunnable, POP_DELAY_GONE);
            }
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        // Touches outside the plot area leave the selection unchanged.
        return true;
    }

    private boolean isInAxis(float eventX, float eventY) {
        // The bounds are strict, so a touch exactly on an axis line or a plot edge does not count.
        return eventX > LEFT_WIDTH && eventX < LEFT_WIDTH + (getAxisWidth())
                && eventY > TOP_HEIGHT && eventY < TOP_HEIGHT + getAxisHeight();
    }

    /**
     * Stores only. The new strings appear in the pop on the next redraw.
     */
    public void setUnitText(String unitNameText, String unitText, String unitesText) {
        this.unitNameText = unitNameText;
        this.unitText = unitText;
        this.unitesText = unitesText;
    }
}
