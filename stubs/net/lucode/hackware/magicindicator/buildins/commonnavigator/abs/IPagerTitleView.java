// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, served by no registry here):
// a title of the CommonNavigator, told when it is selected and how far a scroll has brought it in.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent 1 means the title is no longer the current one at all. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent 1 means the title is fully the current one. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
