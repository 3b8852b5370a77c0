/*
 * Collects the user's current Chinese level through a timed chat exchange and then hands off
 * either to a target-level fragment or to a Flutter evaluation page. The user can say they never
 * learned, learned some, or took a test. On the test path a chosen test name (picked from a grid,
 * or typed in a popup for the last grid entry) is posted to the backend, and the grade-score list
 * is then fetched. If the name is the HSK entry, level and score selectors appear, and submitting
 * a score routes the user by the grade the server returns. A FlutterBoost "setLearnTarget"
 * listener can also close the activity or route the user, and onDestroy unregisters it.
 */
package com.cyvarix.taoliapp.study.collect;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.rxjava.rxlife.RxLife;
import com.cyvarix.taoli.feat.domain.di.RepoModule;
import com.cyvarix.taoli.feat.domain.entity.GradeEntity;
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity;
import com.cyvarix.taoli.feat.domain.entity.ScoreEntity;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver;
import com.cyvarix.taoli.feat.domain.remote.rx.RxTask;
import com.cyvarix.taoli.fx.common.util.ToastTextUtils;
import com.cyvarix.taoli.fx.common.util.ViewUtils;
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment2;
import com.cyvarix.taoli.fx.protocol.TaoliException;
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.FragmentStudyLevelBinding;
import com.cyvarix.taoliapp.databinding.LayoutChineseTestInputBinding;
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import org.simple.eventbus.EventBus;

public class StudyLevelFragment extends WrapperFragment2<FragmentStudyLevelBinding> {

    /**
     * Loaded from a string-array resource; the last entry is treated as the free-text option that
     * opens the input popup instead of being sent directly.
     */
    private List<String> testList;
    /**
     * Created lazily together with testInputBinding on the first call to showInputPopupWindow,
     * then reused for later calls.
     */
    private PopupWindow testInputPW;
    private LayoutChineseTestInputBinding testInputBinding;
    /**
     * Index into testList, or -1 when nothing is checked; tvSend is enabled only while this holds
     * a checked index.
     */
    private int testSelectedIndex = -1;
    /**
     * Index into the hskScores list built when an HSK level is picked; the last index is the
     * appended "forget" entry.
     */
    private int hskScoreSelectedIndex = -1;

    /**
     * Filled from getGradeScore(1) after the test name is saved; the HSK level listener and
     * hskSend both index into it.
     */
    private List<GradeScoreEntity> hskLevels;

    /**
     * Returned by addEventListener and used in onDestroy to unregister the Flutter event handler.
     */
    private ListenerRemover listenerRemover;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentStudyLevelBinding> getBindingInflater() {
        return FragmentStudyLevelBinding::inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The skip button starts enabled, is disabled once a choice commits to sending or
        // navigating, and is re-enabled in showHSK.
        setActivitySkipBtnClickable(true);

        FlutterBoost instance = FlutterBoost.instance();
        // A close value of true finishes the activity and posts the grade event. A close value of
        // false with a level routes by that level, for example 8 goes through the level-8 exit and
        // 5 goes to navToTargetLevel(2, 5). With no close key nothing happens, even if a level is
        // present. The values must be a Boolean and an Integer or the casts throw.
        listenerRemover = instance.addEventListener("setLearnTarget", (name, arguments) -> {
            if (arguments != null) {
                Object close = arguments.get("close");
                Object levelObj = arguments.get("level");
                if (close != null) {
                    if ((boolean) close) {
                        requireActivity().finish();
                        sendUserGradeUpdateEvent();
                    } else if (levelObj != null) {
                        int level = (int) levelObj;
                        if (level >= 8) {
                            updateTaoliGradeReachLevel8();
                        } else {
                            navToTargetLevel(2, level);
                        }
                    }
                }
            }
        });

        // 中文水平测试列表
        testList = Arrays.asList(StringUtils.getStringArray(R.array.test_type_arr));

        // Staged reveal: the first bot message appears at 500 ms and the option buttons at 1000
        // ms, with each delay bound to this fragment through RxLife.as(this).
        RxTask.delay(RxLife.as(this), 500, aLong -> {
            getBinding().messageList.addLeftMessage(getString(R.string.curr_level_msg1));
        });

        RxTask.delay(RxLife.as(this), 1000, aLong -> {
            getBinding().llLevelOption.setVisibility(View.VISIBLE);
        });

        getBinding().testing.setOnClickListener(v -> {
            StudyLevelStat.test();
            navToEvaluation();
        });

        getBinding().tvNotLearned.setOnClickListener(v -> {
            getBinding().llLevelOption.setVisibility(View.GONE);
            setActivitySkipBtnClickable(false);
            StudyLevelStat.never();
            getBinding().messageList.addRightMessage(getString(R.string.curr_level_zero));
            // After 3 s this goes to the target-level page with status 0 and no current level; the
            // post is tied to the clicked view, not to RxLife.
            v.postDelayed(() -> navToTargetLevel(0), 3000);
        });

        getBinding().tvLearnedSome.setOnClickListener(v -> {
            getBinding().llLevelOption.setVisibility(View.GONE);
            StudyLevelStat.little();
            getBinding().messageList.addRightMessage(getString(R.string.curr_level_portion));
            // The delays are nested, so the bot reply comes 500 ms after the user's message and
            // the evaluation page opens 3000 ms after that.
            RxTask.delay(RxLife.as(this), 500, aLong -> {
                getBinding().messageList.addLeftMessage(getString(R.string.curr_level_msg2));
                RxTask.delay(RxLife.as(this), 3000, aLong1 -> {
                    navToEvaluation();
                });
            });
        });

        // The check callbacks keep testSelectedIndex and the send button's enabled state in step.
        getBinding().testOption.setOnCheckListener(new GridSelectorView.OnCheckedListener() {
            @Override
            public void onChecked(int index) {
                testSelectedIndex = index;
                getBinding().tvSend.setEnabled(true);
            }

            @Override
            public void onUncheck(int index) {
                testSelectedIndex = -1;
                getBinding().tvSend.setEnabled(false);
            }
        });

        getBinding().testOption.setData(false, testList);

        getBinding().tvHaveTaken.setOnClickListener(v -> {
                    getBinding().llLevelOption.setVisibility(View.GONE);
                    StudyLevelStat.exam();

                    getBinding().messageList.addRightMessage(getString(R.string.curr_level_test));
                    RxTask.delay(RxLife.as(this), 3000, aLong -> {
                        // Clears the earlier chat before asking which test was taken, then shows
                        // the test grid 500 ms later.
                        getBinding().messageList.cleanMessage();
                        getBinding().messageList.addLeftMessage(getString(R.string.curr_level_msg3));
                        RxTask.delay(RxLife.as(this), 500, aLong1 -> {
                            getBinding().llTestOperation.setVisibility(View.VISIBLE);
                        });
                    });
                }
        );

        // 发送中文水平考试成绩点击事件
        getBinding().tvSend.setOnClickListener(v -> {
            getBinding().llTestOperation.setVisibility(View.GONE);
            // With four tests, index 3 (the last) opens the free-text popup, while indexes 0 to 2
            // send that entry's name directly and disable the skip button.
            if (testSelectedIndex >= (testList.size() - 1)) {
                showInputPopupWindow();
            } else {
                setActivitySkipBtnClickable(false);
                sendChineseTest(testList.get(testSelectedIndex));
            }
        });

        // One list instance is shared by the level listener, which clears and refills it, and by
        // hskSend, which reads it, so it must be cleared rather than reassigned.
        List<String> hskScores = new ArrayList<>();
        getBinding().hskLevel.setOnSelectedListener(selectedLevelIndex -> {
            getBinding().tvHskScoreTitle.setVisibility(View.VISIBLE);
            getBinding().hskScore.setVisibility(View.VISIBLE);
            hskScores.clear();
            // Send stays disabled after the score list is rebuilt until a score in the new list is
            // checked.
            getBinding().hskSend.setEnabled(false);
            GradeScoreEntity level = hskLevels.get(selectedLevelIndex);
            HskStat.choose();
            List<ScoreEntity> scores = level.getScores();

            if (scores != null) {
                for (ScoreEntity score : scores) {
                    int scoreStart = score.getScoreStart();
                    int scoreEnd = score.getScoreEnd();
                    // A band with no positive end is open-ended, for example start 180 and end 0
                    // gives "180+", while start 120 and end 179 gives "120-179". Entries keep the
                    // order of getScores(), so an index below the last maps to the same score
                    // entity. If scores is null, the list stays empty and no "forget" entry is
                    // added.
                    if (scoreEnd <= 0) {
                        hskScores.add(scoreStart + "+");
                    } else {
                        hskScores.add(scoreStart + "-" + scoreEnd);
                    }
                }
                hskScores.add(getString(R.string.forget_about));
            }

            getBinding().hskScore.setData(false, hskScores);
        });

        getBinding().hskScore.setOnCheckListener(new GridSelectorView.OnCheckedListener() {
            @Override
            public void onChecked(int index) {
                hskScoreSelectedIndex = index;
                getBinding().hskSend.setEnabled(true);
            }

            @Override
            public void onUncheck(int index) {
                hskScoreSelectedIndex = -1;
                getBinding().hskSend.setEnabled(false);
            }
        });

        getBinding().hskSend.setOnClickListener(v -> {
            setHskUiVisible(false);
            setActivitySkipBtnClickable(false);
            // Choosing the last "forget" entry skips the server and opens the self-evaluation
            // instead.
            if (hskScoreSelectedIndex >= hskScores.size() - 1) {
                navToEvaluation();
            } else {
                int selectedLevelIndex = getBinding().hskLevel.getSelectedLevelIndex();
                GradeScoreEntity level = hskLevels.get(selectedLevelIndex);
                String hskMsg = getString(R.string.hsk_msg, level
                        .getGrade(), hskScores.get(hskScoreSelectedIndex));
                getBinding().messageList.addRightMessage(hskMsg);

                Map<String, Object> map = new ArrayMap<>();
                map.put("mid", UserCenter.getUserId());
                // The checked index is reused on level.getScores() to get the id of the chosen
                // score band.
                int gradeSubId = hskScoreSelectedIndex < (hskScores.size() - 1) ? level.getScores().get(hskScoreSelectedIndex).getId() : -1;
                map.put("gradeSubId", gradeSubId);
                // Taken before the request and passed with 3000 to RxTask.await in the success
                // callback.
                long startTime = System.currentTimeMillis();
                RepoModule.provideBehaviorRepo().updateHSKGrade(map)
                        .doOnSubscribe(disposable -> showLoadingDialog())
                        .doFinally(this::hideLoadingDialog)
                        .subscribe(
                                RxObserver.bind(new TaoliRespDataCallback<GradeEntity>() {
                                    @Override
                                    public void onDataSuccess(GradeEntity entity) {
                                        RxTask.await(RxLife.as(StudyLevelFragment.this), startTime, 3000, aLong -> {
                                            // A returned grade of 8 or more ends through the
                                            // level-8 exit; any lower grade goes to target level
                                            // status 3 with that grade, for example grade 4 gives
                                            // navToTargetLevel(3, 4).
                                            int taoliGrade = entity.getTaoliGrade();
                                            if (taoliGrade >= 8) {
                                                updateTaoliGradeReachLevel8();
                                            } else {
                                                navToTargetLevel(3, taoliGrade);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String msg, TaoliException err) {
                                        // On failure the user is still moved on, to status 3 with
                                        // no current level.
                                        navToTargetLevel(3);
                                    }
                                })
                        );
            }
        });
    }

    /**
     * Shows or hides all four HSK widgets together, so the score title and the score grid cannot
     * be left behind.
     */
    private void setHskUiVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(visible,
                getBinding().hskLevel,
                getBinding().tvHskScoreTitle,
                getBinding().hskScore,
                getBinding().hskSend
        );
    }

    private void setActivitySkipBtnClickable(boolean clickable) {
        // The cast requires the host activity to be StudyCollectActivity; any other host throws
        // ClassCastException.
        StudyCollectActivity activity = (StudyCollectActivity) requireActivity();
        activity.setSkipBtnClickable(clickable);
    }

    /**
     * The grade-update event is posted before the activity finishes, and the toast is shown
     * afterwards.
     */
    private void updateTaoliGradeReachLevel8() {
        sendUserGradeUpdateEvent();
        requireActivity().finish();
        ToastUtils.showShort(R.string.taoli_grade_level8);
    }

    private void sendUserGradeUpdateEvent() {
        // Subscribers are matched by the "user_grade_update" tag; the payload is an empty string.
        EventBus.getDefault().post("", "user_grade_update");
    }

    private void showInputPopupWindow() {
        if (testInputPW == null) {
            testInputBinding = LayoutChineseTestInputBinding.inflate(getLayoutInflater());
            // The root fills the popup, so tapping anywhere off the input dismisses it and hides
            // the keyboard.
            testInputBinding.getRoot().setOnClickListener(view -> {
                testInputPW.dismiss();
                KeyboardUtils.hideSoftInput(view);
            });
            testInputBinding.tvSend.setOnClickListener(view -> {
                testInputPW.dismiss();
                KeyboardUtils.hideSoftInput(view);
                // The typed name is trimmed before it is sent; an empty name is still sent.
                sendChineseTest(testInputBinding.editName.getText().toString().trim());
                if (isInTest()) {
                    StudyExamStat.submit();
                }
            });
            // At MATCH_PARENT size the popup covers the whole fragment, and a tap on
            // its root acts as a tap outside the input.
            testInputPW = new PopupWindow(testInputBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable is needed for the EditText to receive typing, and ADJUST_RESIZE lets the
            // popup resize when the keyboard opens.
            testInputPW.setOutsideTouchable(true);
            testInputPW.setTouchable(true);
            testInputPW.setFocusable(true);
            testInputPW.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            testInputPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The popup is anchored to the bottom of the fragment's root view, and the background
        // drawable is set again on every show.
        testInputPW.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        testInputPW.setBackgroundDrawable(new ColorDrawable());
        // The keyboard is requested 100 ms after showAtLocation, once the edit field is on screen.
        testInputBinding.getRoot().postDelayed(() -> KeyboardUtils.showSoftInput(testInputBinding.editName), 100L);
    }

    /**
     * The request starts first, and the user's chat bubble is added right away without waiting for
     * the response.
     */
    private void sendChineseTest(String name) {
        updateLatestChineseTest(name);
        getBinding().messageList.addRightMessage(getString(R.string.i_test_prefix, name));
    }

    // 发送中文水平考试成绩和执行业务逻辑
    private void updateLatestChineseTest(String name) {
        // The update call is chained with flatMap into getGradeScore(1), so grade scores load only
        // after the update emits. The loading dialog spans both calls. An error in either call
        // lands in onError and moves the user to status 3 with a toast.
        long startTime = System.currentTimeMillis();
        Map<String, Object> map = new ArrayMap<>();
        map.put("mid", UserCenter.getUserId());
        map.put("chineseTestName", name);
        RepoModule.provideBehaviorRepo().updateLatestChineseTest(map)
                .doOnSubscribe(d -> showLoadingDialog())
                .doFinally(this::hideLoadingDialog)
                .flatMap(baseTaoliResp -> RepoModule.provideBehaviorRepo().getGradeScore(1))
                .subscribe(RxObserver.bind(
                        new TaoliRespDataCallback<List<GradeScoreEntity>>() {
                            @Override
                            public void onDataSuccess(List<GradeScoreEntity> entities) {
                                // Stored even for non-HSK names, before the delayed branch runs.
                                hskLevels = entities;
                                RxTask.await(RxLife.as(StudyLevelFragment.this), startTime, 3000, aLong -> {
                                    // Only an exact match with the HSK string resource shows the
                                    // HSK selectors; any other name goes to target level status 3.
                                    if (TextUtils.equals(getString(R.string.hsk), name)) {
                                        getBinding().messageList.cleanMessage();
                                        getBinding().messageList.addLeftMessage(getString(R.string.remember_test_level));
                                        showHSK();
                                    } else {
                                        navToTargetLevel(3);
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg, TaoliException err) {
                                navToTargetLevel(3);
                                ToastTextUtils.showShort(msg);
                            }
                        }
                ));
    }

    /**
     * The skip button is re-enabled here because the HSK step still lets the user skip.
     */
    private void showHSK() {
        setActivitySkipBtnClickable(true);
        getBinding().hskLevel.setVisibility(View.VISIBLE);
        getBinding().hskSend.setVisibility(View.VISIBLE);
        List<String> levels = new ArrayList<>();
        for (GradeScoreEntity level : hskLevels) {
            levels.add(level.getGrade());
        }
        // setLevels is posted to the view's queue so it runs after the views made visible above.
        getBinding().hskLevel.post(() -> getBinding().hskLevel.setLevels(levels));
    }

    /**
     * True while the test grid is visible; the popup's send button uses this to decide whether to
     * record the exam-submit stat.
     */
    public boolean isInTest() {
        return getBinding().testOption.getVisibility() == View.VISIBLE;
    }

    public boolean isInHsk() {
        return getBinding().hskLevel.getVisibility() == View.VISIBLE;
    }

    /**
     * 跳转到目标水平页面
     */
    private void navToTargetLevel(int status) {
        // A current level of -1 tells the target page that no level is known.
        navToTargetLevel(status, -1);
    }

    /**
     * Builds the target fragment through ARouter with status and curr_level arguments, and
     * replaces the parent's container with it. The status values used in this class are 0 for
     * never learned, 1 after an activity result, 2 from the Flutter event, and 3 after a test or
     * HSK submit. commitAllowingStateLoss lets the delayed callbacks commit even after the state
     * has been saved, rather than throwing.
     */
    private void navToTargetLevel(int status, int currLevel) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/app/study/collect/targetLevel")
                .withInt("status", status)
                .withInt("curr_level", currLevel)
                .navigation();
        transaction.replace(R.id.fl_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 前往自主评估考试
     */
    private void navToEvaluation() {
        FlutterPageHelper.pushFlutterPage("start_evaluation", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 0, including a cancel, goes to target level status 1.
        if (requestCode == 0) {
            navToTargetLevel(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onViewCreated never ran; removing the listener stops Flutter events from
        // calling back into this destroyed fragment.
        if (listenerRemover != null) {
            listenerRemover.remove();
        }
    }
}
