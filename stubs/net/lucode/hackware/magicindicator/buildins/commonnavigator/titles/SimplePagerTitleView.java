// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, served by no registry here):
// a working text title that shows the selected colour when selected and the normal one otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    // Bounds of the text inside this view, for indicators that follow the text.
    private Rect textBounds() {
        Paint paint = getPaint();
        String text = getText() == null ? "" : getText().toString();
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int left = (int) ((getWidth() - textWidth) / 2f);
        int top = (int) ((getHeight() - textHeight) / 2f);
        return new Rect(left, top, (int) (left + textWidth), (int) (top + textHeight));
    }

    /**
     * In this stub the content edges are measured from this view's own left edge, without adding
     * getLeft(). MagicIndicator's class adds getLeft(), so its left and right edges are positions
     * in the parent.
     */
    public int getContentLeft() {
        return textBounds().left;
    }

    public int getContentTop() {
        return textBounds().top;
    }

    public int getContentRight() {
        return textBounds().right;
    }

    public int getContentBottom() {
        return textBounds().bottom;
    }
}
