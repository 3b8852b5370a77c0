// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, served by no registry here):
// what MagicIndicator drives: a navigator that is told about page scrolls and selections.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
