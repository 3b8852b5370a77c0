// Stand-in for the TitleBar library's click listener (com.github.getActivity:TitleBar, served by no
// registry here): receives the clicks on a TitleBar's left, title and right views.
package com.hjq.bar;

public interface OnTitleBarListener {

    void onLeftClick(TitleBar titleBar);

    void onTitleClick(TitleBar titleBar);

    void onRightClick(TitleBar titleBar);
}
