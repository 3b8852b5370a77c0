// Stand-in for SimpleRatingBar's BaseRatingBar (com.github.ome450901:SimpleRatingBar, served by no
// registry here): a working view that draws N stars, filled up to the rating (a part star is filled
// in part) over the empty ones. Layouts may set srb_numStars, srb_rating, srb_starWidth,
// srb_starHeight, srb_starPadding, srb_drawableFilled and srb_drawableEmpty when the app declares
// those attrs; without drawables the stars are drawn as gold (filled) and grey (empty) shapes.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * A plain View here, unlike SimpleRatingBar's BaseRatingBar, which is a LinearLayout of star child
 * views. This stub also ignores touches and has no rating-change listener, whereas the library's
 * bar, when clickable or scrollable, sets the rating from a touch and reports each change.
 */
public class BaseRatingBar extends View {

    private static final String[] ATTRS = {
            "srb_numStars", "srb_rating", "srb_starWidth", "srb_starHeight", "srb_starPadding",
            "srb_drawableFilled", "srb_drawableEmpty"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int numStars = 5;
    private float rating;
    private int starWidth;
    private int starHeight;
    private int starPadding;
    private Drawable filledDrawable;
    private Drawable emptyDrawable;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
    }

    // The attrs belong to the app, so they are looked up by name; an undeclared one is skipped.
    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
        if (sorted.length == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < ATTRS.length; i++) {
                int index = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
                if (index < 0 || !a.hasValue(index)) {
                    continue;
                }
                switch (i) {
                    case 0: numStars = a.getInt(index, numStars); break;
                    case 1: rating = a.getFloat(index, rating); break;
                    case 2: starWidth = a.getDimensionPixelSize(index, 0); break;
                    case 3: starHeight = a.getDimensionPixelSize(index, 0); break;
                    case 4: starPadding = a.getDimensionPixelSize(index, 0); break;
                    case 5: filledDrawable = a.getDrawable(index); break;
                    default: emptyDrawable = a.getDrawable(index); break;
                }
            }
        } finally {
            a.recycle();
        }
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        invalidate();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numStars));
        invalidate();
    }

    private int defaultStarSize() {
        if (filledDrawable != null && filledDrawable.getIntrinsicWidth() > 0) {
            return filledDrawable.getIntrinsicWidth();
        }
        return Math.round(16 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = starWidth > 0 ? starWidth : defaultStarSize();
        int h = starHeight > 0 ? starHeight : w;
        int width = numStars * w + Math.max(0, numStars - 1) * starPadding + getPaddingLeft() + getPaddingRight();
        int height = h + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int w = starWidth > 0 ? starWidth : Math.min(defaultStarSize(), Math.max(contentHeight, 1));
        int h = starHeight > 0 ? starHeight : Math.min(w, Math.max(contentHeight, 1));
        int top = getPaddingTop() + (contentHeight - h) / 2;
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * (w + starPadding);
            drawStar(canvas, emptyDrawable, Color.LTGRAY, left, top, w, h, w);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                drawStar(canvas, filledDrawable, 0xFFFFB300, left, top, w, h, Math.round(w * fill));
            }
        }
    }

    // Draws one star at the given place, cut off after clipWidth pixels.
    private void drawStar(Canvas canvas, Drawable drawable, int color, int left, int top, int w, int h, int clipWidth) {
        canvas.save();
        canvas.clipRect(left, top, left + clipWidth, top + h);
        if (drawable != null) {
            drawable.setBounds(left, top, left + w, top + h);
            drawable.draw(canvas);
        } else {
            starPath.reset();
            float cx = left + w / 2f;
            float cy = top + h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(x, y);
                } else {
                    starPath.lineTo(x, y);
                }
            }
            starPath.close();
            paint.setColor(color);
            canvas.drawPath(starPath, paint);
        }
        canvas.restore();
    }
}
