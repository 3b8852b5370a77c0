/*
 * Draws the pager's line indicator as a rounded rectangle filled with a horizontal colour
 * gradient. The setters store the two end colours and ask for a redraw, and onDraw builds a new
 * gradient over the current line rectangle on every pass.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Line indicator filled with a horizontal gradient from the start colour to the end colour.
 */
public class GradientLinePagerIndicator extends LinePagerIndicator {

    private int startColor;
    private int endColor;

    public GradientLinePagerIndicator(Context context) {
        super(context);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getLineRect();
        // An empty line rectangle has nothing to paint, so the method returns before any shader is
        // made.
        if (rect.isEmpty()) {
            return;
        }
        // Both gradient points sit at y 0, so the colour changes only across the line's width,
        // from its left edge to its right; CLAMP repeats the end colours beyond the edges. Colours
        // left unset stay 0, which is fully transparent.
        getPaint().setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, getRoundRadius(), getRoundRadius(), getPaint());
    }
}
