/*
 * Plays one study video, with its title, description and an animated mascot taken from the intent
 * extras "video_url", "title" and "describe", and keeps the screen on while it shows. The window
 * style is applied once in onCreate and again on each configuration change. On a change to
 * landscape, controlUI hides every direct child of the root except the TaoliVideoView, which
 * switches to its rotated UI instead. Tapping the title or the jump icon passes the "course_id"
 * extra to a Flutter page through FlutterBoost.
 */
package com.cyvarix.taoliapp.study.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.cyvarix.taoli.fx.common.util.ClickUtils;
import com.cyvarix.taoli.fx.common.util.ViewUtils;
import com.cyvarix.taoli.fx.common.util.WindowUtils;
import com.cyvarix.taoli.fx.imageloader.ImageLoader;
import com.cyvarix.taoli.fx.mvi.internal.activity.WrapperActivity2;
import com.cyvarix.taoli.fx.widget.ExpendTouchAreaImageView;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.ActivityVideoDetailBinding;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import static com.cyvarix.taoli.fx.mvi.internal.FeatFlagSwitcherKt.FEAT_FLAG_TITLE_BAR;

public class StudyVideoDetailActivity extends WrapperActivity2<ActivityVideoDetailBinding> implements View.OnClickListener {
    private static final String TAG = "VideoDetailActivity";

    private ConstraintLayout mViewRoot;
    private ExpendTouchAreaImageView mExpendTouchAreaImageView;

    @Override
    public Function1<LayoutInflater, ActivityVideoDetailBinding> getBindingInflater() {
        // The base activity calls this reference to build the view binding.
        return ActivityVideoDetailBinding::inflate;
    }

    @Override
    protected void onPostAndroidActivityCreate() {
        super.onPostAndroidActivityCreate();
        // Runs after the base create step and passes the title-bar flag to closeFeat.
        closeFeat(FEAT_FLAG_TITLE_BAR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Applied here as well as on rotation, because the activity can start in landscape.
        setActivityWindow();

        // Kept in a field because controlUI walks its direct children on every rotation.
        mViewRoot = findViewById(R.id.view_root);

        mExpendTouchAreaImageView = findViewById(R.id.iv_back);
        mExpendTouchAreaImageView.setOnClickListener(v -> finish());
        TaoliVideoView taoliVideoView = findViewById(R.id.tl_video_view);
        taoliVideoView.play(getIntent().getStringExtra("video_url"));
        // The video view is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(taoliVideoView);
        ViewUtils.setTextIfEmptyWillGone(findViewById(R.id.tv_title), getIntent().getStringExtra("title"));
        ViewUtils.setTextIfEmptyWillGone(findViewById(R.id.tv_sub_title), getIntent().getStringExtra("describe"));

        // Both views go through onClick, which picks the action by view id.
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.iv_jump).setOnClickListener(this);

        ImageView iv_mascot = findViewById(R.id.iv_mascot);
        // 80dp in pixels, passed to override so the animation is decoded at the size it is shown.
        int widthPx = SizeUtils.dp2px(80);

        ImageLoader.
                with(this).
                load(R.drawable.anim_img_panda_talk).
                override(widthPx).
                error(-1).
                placeholder(-1).
                into(iv_mascot);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles the change itself; otherwise the
        // activity is recreated and onCreate applies the window style for the new orientation.
        controlUI(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void controlUI(boolean isLandscapeScreen) {
        setActivityWindow();

        // The back button is hidden in landscape and shown again in portrait.
        ViewUtils.setVisibleOrGone(mExpendTouchAreaImageView, !isLandscapeScreen);

        int lastIndex = mViewRoot.getChildCount() - 1;
        // Only direct children are visited; nested views follow their parent's visibility.
        for (int i = 0; i <= lastIndex; i++) {
            View child = mViewRoot.getChildAt(i);
            if (child instanceof TaoliVideoView) {
                ((TaoliVideoView) child).setScreenRotationUI(isLandscapeScreen);
                // The continue keeps the video view visible in both orientations; only its own
                // rotated UI changes.
                continue;
            }
            child.setVisibility(isLandscapeScreen ? View.GONE : View.VISIBLE);
        }
    }

    private void setActivityWindow() {
        // Landscape goes through steepUi and portrait through setStatusBarTransparent(true).
        boolean landscape = WindowUtils.isScreenInLandscape(this);
        Log.i(TAG, "setActivityWindow: " + landscape);
        if (landscape) {
            steepUi();
        } else {
            setStatusBarTransparent(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps so the course page is not opened twice.
        if (ClickUtils.isClickTooFast()) {
            return;
        }
        if (v.getId() == R.id.tv_title || v.getId() == R.id.iv_jump) {
            navToMicroCourse();
        }
    }

    private void navToMicroCourse() {
        Log.d(TAG, "course open ");
        Map<String, Object> params = new ArrayMap<>();
        // If the extra is absent, id is null and is still put into the arguments.
        String id = getIntent().getStringExtra("course_id");
        params.put("id", id);

        //跳转到微课
        FlutterBoostRouteOptions page = new FlutterBoostRouteOptions.Builder().
                pageName("course_detail_micro").
                arguments(params)
                .build();
        // FlutterBoost receives the page name "course_detail_micro" and the arguments map.
        FlutterBoost.instance().open(page);
    }
}
