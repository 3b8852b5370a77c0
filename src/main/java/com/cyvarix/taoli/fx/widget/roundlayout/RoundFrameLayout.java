/*
 * Reads corner radii, a circle flag, background, crop and shadow settings from XML once in the
 * constructor. onLayout turns them into a clip path inset from the view's edges. draw then paints
 * the shadow outside that path and clips the background drawable, the view's own drawing and its
 * children to it. The path is rebuilt on every layout, and draw falls back to plain drawing while
 * the path is still empty.
 */
package com.cyvarix.taoli.fx.widget.roundlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarix.taoli.fx.widget.R;
import com.cyvarix.taoli.fx.widget.roundlayout.view.IRoundView;

/**
 * FrameLayout with rounded corners (rl_radius, or rl_topLeft... per corner) or a circle
 * (rl_isCircle): background and children are clipped to that shape. rl_backgroundColor or
 * rl_backgroundDrawable (centre-cropped with rl_bgCenterCrop) fill it, and rl_shadowSize with
 * rl_shadowColor and rl_shadowOffsetX/Y cast a shadow around it.
 */
public class RoundFrameLayout extends FrameLayout implements IRoundView {

    /**
     * Holds an x and a y radius for each corner in the order top-left, top-right, bottom-right,
     * bottom-left, the layout Path.addRoundRect expects.
     */
    private final float[] radii = new float[8];
    private final boolean circle;
    private final Drawable roundBackground;
    private final boolean bgCenterCrop;
    private final float shadowSize;
    private final float shadowOffsetX;
    private final float shadowOffsetY;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both path and rect are written by onLayout and read by draw and drawRoundBackground, in the
     * view's local coordinates.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        // The shared radius is only the default for each corner. With rl_radius 8dp and rl_topLeft
        // 0, the top-left corner is square and the other three are 8dp.
        float radius = a.getDimension(R.styleable.RoundFrameLayout_rl_radius, 0);
        setCorner(0, a.getDimension(R.styleable.RoundFrameLayout_rl_topLeft, radius));
        setCorner(1, a.getDimension(R.styleable.RoundFrameLayout_rl_topRight, radius));
        setCorner(2, a.getDimension(R.styleable.RoundFrameLayout_rl_bottomRight, radius));
        setCorner(3, a.getDimension(R.styleable.RoundFrameLayout_rl_bottomLeft, radius));
        circle = a.getBoolean(R.styleable.RoundFrameLayout_rl_isCircle, false);
        Drawable background = a.getDrawable(R.styleable.RoundFrameLayout_rl_backgroundDrawable);
        // A drawable takes precedence, and the colour is used only when no drawable is given. With
        // neither attribute, roundBackground stays null and nothing is painted under the content.
        if (background == null && a.hasValue(R.styleable.RoundFrameLayout_rl_backgroundColor)) {
            background = new ColorDrawable(a.getColor(R.styleable.RoundFrameLayout_rl_backgroundColor, Color.TRANSPARENT));
        }
        roundBackground = background;
        bgCenterCrop = a.getBoolean(R.styleable.RoundFrameLayout_rl_bgCenterCrop, false);
        shadowSize = a.getDimension(R.styleable.RoundFrameLayout_rl_shadowSize, 0);
        shadowOffsetX = a.getDimension(R.styleable.RoundFrameLayout_rl_shadowOffsetX, 0);
        shadowOffsetY = a.getDimension(R.styleable.RoundFrameLayout_rl_shadowOffsetY, 0);
        int shadowColor = a.getColor(R.styleable.RoundFrameLayout_rl_shadowColor, Color.GRAY);
        a.recycle();
        // The shadow paint fills the shape in white and casts the shadow around it. A software
        // layer is set because shadow layers on shapes are not drawn by hardware acceleration on
        // older API levels.
        if (shadowSize > 0) {
            shadowPaint.setColor(Color.WHITE);
            shadowPaint.setShadowLayer(shadowSize, shadowOffsetX, shadowOffsetY, shadowColor);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // A ViewGroup that will not draw may have draw skipped in favour of dispatchDraw, which
        // would bypass the clipping override below.
        setWillNotDraw(false);
    }

    private void setCorner(int corner, float radius) {
        // Corner n fills indices 2n and 2n+1; corner 2 (bottom-right), for example, sets radii[4]
        // and radii[5].
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shadow needs room inside the view's bounds.
        float inset = shadowSize;
        // The rectangle is inset by shadowSize on every side, plus the offset on the side the
        // shadow is pushed toward. For a 200x100 view with shadowSize 10, offsetX 4 and offsetY
        // -6, this gives left 10, top 16, right 186 and bottom 90.
        rect.set(inset - Math.min(shadowOffsetX, 0), inset - Math.min(shadowOffsetY, 0),
                right - left - inset - Math.max(shadowOffsetX, 0), bottom - top - inset - Math.max(shadowOffsetY, 0));
        path.reset();
        if (circle) {
            // In circle mode the corner radii are ignored, and the circle uses half the shorter
            // side of the rectangle so it fits inside it.
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Before the first layout the path is empty, so the view draws normally without a shadow
        // or clipping.
        if (path.isEmpty()) {
            super.draw(canvas);
            return;
        }
        if (shadowSize > 0) {
            // The shadow is drawn before the clip is applied, so it can spread outside the shape.
            canvas.drawPath(path, shadowPaint);
        }
        // Saving first and restoring to this count limits the clip to the background and
        // super.draw, leaving the canvas as it was for the parent.
        int save = canvas.save();
        canvas.clipPath(path);
        if (roundBackground != null) {
            drawRoundBackground(canvas);
        }
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawRoundBackground(Canvas canvas) {
        int width = roundBackground.getIntrinsicWidth();
        int height = roundBackground.getIntrinsicHeight();
        if (bgCenterCrop && width > 0 && height > 0) {
            // Centre-crop scales the drawable to cover the rectangle and lets the path clip the
            // overflow. A 100x50 image in a 176x74 rectangle gets a scale of max(1.76, 1.48) =
            // 1.76, becomes 176x88 and overflows by 7 above and below.
            float scale = Math.max(rect.width() / width, rect.height() / height);
            float w = width * scale;
            float h = height * scale;
            roundBackground.setBounds(Math.round(rect.centerX() - w / 2), Math.round(rect.centerY() - h / 2),
                    Math.round(rect.centerX() + w / 2), Math.round(rect.centerY() + h / 2));
        } else {
            // Drawables without an intrinsic size, such as a ColorDrawable, or any drawable when
            // cropping is off, are stretched to the rectangle, rounded to whole pixels.
            roundBackground.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
        }
        roundBackground.draw(canvas);
    }
}
