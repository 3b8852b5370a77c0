// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, served by no registry here):
// where one title sits in the navigator, whole and by its text, for the indicator to follow.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public float horizontalCenter() {
        return (left + right) / 2f;
    }
}
