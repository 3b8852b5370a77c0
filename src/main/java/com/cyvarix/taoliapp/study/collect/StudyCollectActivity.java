/*
 * Plays a timed intro and then hosts the question fragments one at a time in
 * fl_fragment_container, starting with the goal fragment built through ARouter. Two delayed tasks
 * drive the intro. Each animator they start is recorded so onStop can cancel it. The skip button
 * moves the container from goal to level to target level, or otherwise finishes, and logs a stat
 * for the screen that was showing. Child fragments lock the skip button through
 * setSkipBtnClickable.
 */
package com.cyvarix.taoliapp.study.collect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.rxjava.rxlife.RxLife;
import com.cyvarix.taoli.feat.domain.remote.rx.RxTask;
import com.cyvarix.taoli.fx.imageloader.ImageLoader;
import com.cyvarix.taoli.fx.mvi.internal.activity.WrapperActivity2;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.ActivityCollectBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.simple.eventbus.EventBus;

import static com.cyvarix.taoli.fx.mvi.internal.FeatFlagSwitcherKt.FEAT_FLAG_TITLE_BAR;

public class StudyCollectActivity extends WrapperActivity2<ActivityCollectBinding> {

    /**
     * Each intro animator started so far, kept only so onStop can cancel it.
     */
    private final List<ViewPropertyAnimator> animators = new ArrayList<>();

    @Override
    public Function1<LayoutInflater, ActivityCollectBinding> getBindingInflater() {
        return ActivityCollectBinding::inflate;
    }

    @Override
    protected void onPostAndroidActivityCreate() {
        super.onPostAndroidActivityCreate();

        closeFeat(FEAT_FLAG_TITLE_BAR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // statSkip runs after skip on purpose. commit() is asynchronous, so the container still
        // holds the fragment that was showing when the button was tapped, and the stat goes to
        // that screen rather than the next one.
        getBinding().tvSkip.setOnClickListener(v -> {
            skip();
            statSkip();
        });

        ImageLoader.with(this).load(R.drawable.anim_img_collect_guide)
                .override(SizeUtils.dp2px(154), SizeUtils.dp2px(205))
                .placeholder(-1).error(-1)
                .into(getBinding().image);

        // Timeline in ms: the bubble fade-out starts at 1000, the text is swapped and the fade-in
        // starts at 2000, and the bubble is fully shown at 3000, before the second task fires at
        // 4000.
        RxTask.delay(RxLife.as(this), 1000, aLong -> {
            ViewPropertyAnimator flAnima = getBinding().flBubble.animate().alpha(0f).setDuration(1000);
            flAnima.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getBinding().bubbleText.setText(R.string.welcome_study_taoli);
                    // View.animate() returns the same ViewPropertyAnimator for a view, so
                    // showAnima is this same object. Without clearing the listener, the fade-in's
                    // end would rerun this callback and loop.
                    flAnima.setListener(null);
                    ViewPropertyAnimator showAnima = getBinding().flBubble.animate().alpha(1f).setDuration(1000);
                    animators.add(showAnima);
                    showAnima.start();
                }
            });
            animators.add(flAnima);
            flAnima.start();
        });

        RxTask.delay(RxLife.as(this), 4000, aLong -> {
            ViewPropertyAnimator animator = getBinding().llGuide.animate().alpha(0f)
                    .setDuration(1000);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getBinding().llGuide.setVisibility(View.GONE);
                }
            });
            animators.add(animator);
            animator.start();

            // Set to transparent before it becomes visible at animation start, so it never appears
            // at full opacity first.
            getBinding().llContent.setAlpha(0f);
            ViewPropertyAnimator animator2 = getBinding().llContent.animate().alpha(1f).setDuration(1000);
            animator2.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getBinding().llContent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This end callback also runs when onStop cancels the animator, which can be
                    // after state was saved, where a plain commit would throw.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_fragment_container, (Fragment) ARouter.getInstance().build("/app/study/collect/goal").navigation())
                            .commitAllowingStateLoss();
                }
            });
            animators.add(animator2);
            animator2.start();
        });
    }

    public void setSkipBtnClickable(boolean clickable) {
        getBinding().tvSkip.setClickable(clickable);
    }

    private void sendUserGradeUpdateEvent() {
        EventBus.getDefault().post("", "user_grade_update");
    }

    /**
     * Goal advances to level, and level advances to target level with status 0 and curr_level -1.
     * Any other fragment, or an empty container, ends the flow after posting the grade update.
     */
    private void skip() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment instanceof StudyGoalFragment) {
            navFragment((Fragment) ARouter.getInstance().build("/app/study/collect/level").navigation());
        } else if (fragment instanceof StudyLevelFragment) {
            navFragment((Fragment) ARouter.getInstance().build("/app/study/collect/targetLevel").withInt("status", 0).withInt("curr_level", -1).navigation());
        } else {
            sendUserGradeUpdateEvent();
            finish();
        }
    }

    /**
     * replace keeps one question in the container, and with no back stack entry, Back leaves the
     * activity.
     */
    private void navFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
    }

    /**
     * A level fragment is split by isInTest, then isInHsk. Anything unmatched, including the goal
     * fragment or an empty container, is logged as a goal skip.
     */
    private void statSkip() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment instanceof StudyLevelFragment) {
            StudyLevelFragment levelFragment = (StudyLevelFragment) fragment;
            if (levelFragment.isInTest()) {
                StudyExamStat.skip();
            } else if (levelFragment.isInHsk()) {
                HskStat.skip();
            } else {
                StudyLevelStat.skip();
            }
        } else if (fragment instanceof TargetLevelFragment) {
            StudyTargetStat.skip();
        } else if (fragment instanceof StudyDurationFragment) {
            StudyDurationStat.skip();
        } else {
            StudyGoalStat.skip();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelled intro animations are never restarted. Clearing the list drops the references.
        // A cancel runs the end callback, which may add the next animator, so a copy is walked.
        for (ViewPropertyAnimator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to the fragment currently in the container, if any, before the
        // default handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
