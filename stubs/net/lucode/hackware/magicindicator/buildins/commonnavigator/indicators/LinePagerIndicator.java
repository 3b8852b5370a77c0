// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, served by no registry here):
// a working line indicator. It draws a rounded line at the bottom under the current title, moving
// with the page scroll; it spans the title (MODE_MATCH_EDGE), its text (MODE_WRAP_CONTENT) or a set
// width centred under it (MODE_EXACTLY), and takes its colour from the set colours. Nothing is
// drawn for a position that has no title (e.g. -1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors;
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!lineRect.isEmpty()) {
            canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        updateLine();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = new ArrayList<>(dataList);
        updateLine();
    }

    private void updateLine() {
        // A position with no title empties the line in this stub, while the library draws the line
        // at a place extrapolated from the titles it has.
        if (position < 0 || position >= positions.size()) {
            lineRect.setEmpty();
            invalidate();
            return;
        }
        // The next index is clamped, so on the last title the line keeps that title's colour; the
        // library takes the colour for position + 1 instead.
        int nextIndex = Math.min(position + 1, positions.size() - 1);
        PositionData current = positions.get(position);
        PositionData next = positions.get(nextIndex);
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        if (colors != null && !colors.isEmpty()) {
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(nextIndex) % colors.size());
            paint.setColor((Integer) argb.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    private float lineLeft(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() - lineWidth / 2f;
        }
        return mode == MODE_WRAP_CONTENT ? data.contentLeft : data.left;
    }

    private float lineRight(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() + lineWidth / 2f;
        }
        return mode == MODE_WRAP_CONTENT ? data.contentRight : data.right;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLine();
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        updateLine();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        updateLine();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        updateLine();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        updateLine();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        updateLine();
    }

    /** The paint the line is drawn with (a subclass may give it a shader). */
    public Paint getPaint() {
        return paint;
    }

    /** Where the line is drawn now; empty when there is none. */
    public RectF getLineRect() {
        return lineRect;
    }

    public float getRoundRadius() {
        return roundRadius;
    }
}
