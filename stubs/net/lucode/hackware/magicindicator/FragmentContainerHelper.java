// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, served by no registry here):
// drives MagicIndicators without a pager: a selection moves the indicator there, animated over the
// set duration, or at once when the duration is 0 or either end is out of range (-1 hides it).
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> indicators = new ArrayList<>();
    // The first page counts as shown, like a pager that starts on page 0.
    private int lastSelectedIndex = 0;
    private int duration = 150;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        final int from = lastSelectedIndex;
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
        }
        if (duration <= 0 || from < 0 || selectedIndex < 0) {
            scrollTo(selectedIndex);
            return;
        }
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            int position = (int) Math.floor(value);
            for (MagicIndicator indicator : indicators) {
                indicator.onPageScrolled(position, value - position, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scrollTo(selectedIndex);
            }
        });
        animator.start();
    }

    private void scrollTo(int index) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(index, 0f, 0);
            indicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
