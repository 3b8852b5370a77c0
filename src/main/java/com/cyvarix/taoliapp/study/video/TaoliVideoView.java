/*
 * Wraps an ExoPlayer in a custom control bar with a play/pause button, a percentage seek bar, a
 * time label and an orientation toggle. play() builds a fresh player for a URI and starts a 60 ms
 * timer. On the UI thread, that timer refreshes the play icon, seek bar and time text, except
 * while the user drags the bar. One delayed runnable on a shared Handler hides the control bar,
 * and it is re-armed on play, after a seek and through showControlBar. Visibility changes pause or
 * resume the player, while onPause and onDestroy act only once the view is added as an observer to
 * a lifecycle.
 */
package com.cyvarix.taoliapp.study.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.cyvarix.taoli.fx.common.util.ContextUtils;
import com.cyvarix.taoli.fx.common.util.ViewUtils;
import com.cyvarix.taoli.fx.common.util.WindowUtils;
import com.cyvarix.taoli.fx.common.util.times.TimeUtil;
import com.cyvarix.taoli.fx.widget.ExpendTouchAreaImageView;
import com.cyvarix.taoliapp.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>@desc:视频控件</p>
 */
public class TaoliVideoView extends FrameLayout implements View.OnClickListener, DefaultLifecycleObserver {
    private static final String TAG = "TLVideoView";
    /**
     * Delay in milliseconds before the control bar hides after playback starts, a seek ends or
     * delayGoneControlBar is called.
     */
    public static final int DELAY_GONE_TIME = 6000;
    private final Context mContext;
    private final View mLayoutControlBar;
    private final StyledPlayerView mStyledPlayerView;
    private final TextView mTvTime;
    /**
     * Replaced on each startTimer call after the previous one is cancelled, so only one refresh
     * loop runs at a time.
     */
    private Timer mSeekBarTimer;
    private final ExpendTouchAreaImageView mIvFullScreen;
    private final View mRootLayout;
    private final SeekBar mSeekBar;
    private final ExpendTouchAreaImageView mIvBottomPlay;
    /**
     * True while the user drags the seek bar; the timer then skips its progress update so it does
     * not move the thumb under the finger.
     */
    private boolean seeking;
    private ExoPlayer mPlayer;
    /**
     * Set when the player reports STATE_ENDED and cleared by the timer once the position is before
     * the end; playVideo reads it to rewind before playing again.
     */
    private boolean isPlayComplete;
    /**
     * Created without an explicit looper, so it posts to the looper of the constructing thread.
     */
    private final Handler handlerHideControlBar = new Handler();
    private final Runnable runnableHideControlBar = new Runnable() {
        @Override
        public void run() {
            ThreadUtils.runOnUiThread(() -> ViewUtils.setVisibleOrGone(mLayoutControlBar, false));
        }
    };

    public TaoliVideoView(Context context) {
        this(context, null);
    }

    public TaoliVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaoliVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all end here; the layout is inflated straight into this FrameLayout
     * and no player exists until play() is called.
     */
    public TaoliVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_taoli_video, this, true);
        mLayoutControlBar = findViewById(R.id.layout_control_bar);
        mStyledPlayerView = findViewById(R.id.player_view);
        mTvTime = findViewById(R.id.tv_time);
        mIvFullScreen = findViewById(R.id.iv_full_screen);
        mRootLayout = findViewById(R.id.root_layout);
        mSeekBar = findViewById(R.id.seekbar);
        mIvBottomPlay = findViewById(R.id.iv_bottom_play);

        mIvBottomPlay.setOnClickListener(this);
        mStyledPlayerView.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last reported position, kept so onStopTrackingTouch can seek to where the drag
            // ended.
            private int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the bar stays visible during the drag.
                handlerHideControlBar.removeCallbacks(runnableHideControlBar);
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: " + progress);
                seeking = false;
                // The progress is a percentage, e.g. 25 on a 120000 ms video seeks to 30000 ms,
                // and the hide delay starts again afterwards.
                seek(progress);
                handlerHideControlBar.postDelayed(runnableHideControlBar, DELAY_GONE_TIME);
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Fires for this view or any ancestor; becoming visible resumes playback, any other state
        // pauses it, and both do nothing before play().
        if (visibility == View.VISIBLE) {
            playVideo();
        } else {
            pauseVideo();
        }
    }

    /**
     * 播放视频
     *
     * @param uri 视频资源
     */
    public void play(String uri) {
        if (TextUtils.isEmpty(uri)) {
            Log.e(TAG, "play videoUri is null");
        }
        Log.d(TAG, "play: ");

        // A player from an earlier play() is let go before the new one takes its place.
        releaseVideo();
        // The new player is attached to the view, given its single media item, prepared and
        // started before the state listener is added.
        mPlayer = new ExoPlayer.Builder(mContext).build();
        mStyledPlayerView.setPlayer(mPlayer);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        mPlayer.setMediaItem(mediaItem);
        mPlayer.prepare();
        playVideo();
        // startTimer cancels any running timer first, so repeated play() calls do not stack
        // refresh loops.
        startTimer();

        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case ExoPlayer.STATE_IDLE:
                        Log.d(TAG, "STATE_IDLE");
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                        Log.d(TAG, "STATE_BUFFERING");
                        break;
                    case ExoPlayer.STATE_READY:
                        Log.d(TAG, "STATE_READY");
                        break;
                    // Only this state changes view state; the flag makes the next playVideo start
                    // again from zero.
                    case ExoPlayer.STATE_ENDED:
                        Log.d(TAG, "STATE_ENDED");
                        isPlayComplete = true;
                        break;
                    default:
                        Log.d(TAG, "UNKNOWN_STATE");
                        break;
                }
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restarts the refresh loop; startTimer cancels the previous timer before scheduling the
        // new one.
        startTimer();
    }

    /**
     * Schedules a task every 60 ms starting at once; each tick hops to the UI thread because Timer
     * runs its tasks on its own background thread.
     */
    private void startTimer() {
        stopSeekBarTimer();
        mSeekBarTimer = new Timer();
        mSeekBarTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(() -> {
                    // 尚未开始播放时没有播放器
                    if (mPlayer == null) {
                        return;
                    }
                    updateBottomPlayUI();

                    // The icon is still refreshed while seeking; only the seek bar and time text
                    // stay frozen.
                    if (seeking) {
                        return;
                    }
                    long duration = mPlayer.getDuration();
                    // Before the duration is known it reads as zero or negative, and the
                    // percentage below would divide by it.
                    if (duration <= 0) {
                        return;
                    }
                    long currentPosition = mPlayer.getCurrentPosition();
                    if (currentPosition < duration) {
                        isPlayComplete = false;
                    }
                    // Share of the video played as a percentage, e.g. 30000 of 120000 ms gives 25.
                    int progress = (int) (currentPosition * 100f / duration);
                    mSeekBar.setProgress(progress);
                    String timeStr = TimeUtil.formatMillisecond(currentPosition) + "/" + TimeUtil.formatMillisecond(duration);
                    mTvTime.setText(timeStr);
                });
            }
        }, 0, 60);
    }

    /**
     * Called on destroy to end the refresh loop and drop any pending hide of the control bar.
     */
    private void stopAllTimer() {
        stopSeekBarTimer();
        handlerHideControlBar.removeCallbacks(runnableHideControlBar);
    }

    private void stopSeekBarTimer() {
        if (mSeekBarTimer != null) {
            mSeekBarTimer.cancel();
            mSeekBarTimer = null;
        }
    }

    /**
     * Removing first means only the latest call counts, so the bar hides DELAY_GONE_TIME after the
     * last request.
     */
    public void delayGoneControlBar() {
        handlerHideControlBar.removeCallbacks(runnableHideControlBar);
        handlerHideControlBar.postDelayed(runnableHideControlBar, DELAY_GONE_TIME);
    }

    public void showControlBar() {
        ViewUtils.setVisibleOrGone(mLayoutControlBar, true);
        delayGoneControlBar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_bottom_play) {
            // The icon reflects the state before the toggle below; the next timer tick, at most 60
            // ms later, shows the new state.
            updateBottomPlayUI();
            if (mPlayer != null && mPlayer.isPlaying()) {
                pauseVideo();
            } else {
                playVideo();
            }
        } else if (v.getId() == R.id.player_view) {
            // A tap on the video only pauses and shows the control bar; it never resumes.
            pauseVideo();
            updateBottomPlayUI();
        } else if (v.getId() == R.id.iv_full_screen) {
            showControlBar();
            // setScreenRotationUI receives the orientation being switched to.
            boolean isLandscape = WindowUtils.isScreenInLandscape(ContextUtils.getActivityFromView(this));
            // Flips the activity orientation, e.g. a portrait screen gives isLandscape false and
            // is switched to landscape.
            WindowUtils.setActivityOrientation(ContextUtils.getActivityFromView(this), !isLandscape);
            setScreenRotationUI(!isLandscape);
            Log.d(TAG, "onClick: isLandscape" + isLandscape);
        }
    }

    private void updateBottomPlayUI() {
        // Before play() there is no player, and the icon stays as it is.
        if (mPlayer == null) return;
        if (mPlayer.isPlaying()) {
            mIvBottomPlay.setImageResource(R.drawable.video_ic_pause);
        } else {
            mIvBottomPlay.setImageResource(R.drawable.video_ic_resume);
        }
    }

    public void pauseVideo() {
        Log.d(TAG, "pauseVideo: ");
        if (mPlayer != null) {
            mPlayer.pause();
            // No new hide is scheduled here, though one posted earlier may still hide the bar.
            ViewUtils.setVisibleOrGone(mLayoutControlBar, true);
        }
    }

    public void playVideo() {
        Log.d(TAG, "playVideo: ");
        // Acts only with a player that is not already playing, so repeated calls do not re-arm the
        // hide delay.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            if (isPlayComplete) {
                seek(0);
            }
            mPlayer.play();
            delayGoneControlBar();
        }
    }

    /**
     * 释放视频资源
     */
    public void releaseVideo() {
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    public void seek(int progress) {
        // The product is computed in float and cut to whole milliseconds, e.g. 50 on a 90000 ms
        // duration gives 45000.
        long seekTimeMillisecond = (long) (mPlayer.getDuration() * progress / 100f);
        mPlayer.seekTo(seekTimeMillisecond);
    }

    /**
     * Landscape lets the player fill the height with wrapped width, portrait fills the width with
     * wrapped height, and the toggle icon changes to match.
     */
    public void setScreenRotationUI(boolean isLandscape) {
        Log.d(TAG, "setScreenRotationUI: " + isLandscape);
        if (isLandscape) {
            mIvFullScreen.setImageResource(R.drawable.video_ic_fullscreen);
            ViewGroup.LayoutParams layoutParams = mStyledPlayerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            mIvFullScreen.setImageResource(R.drawable.ic_full_screen);
            ViewGroup.LayoutParams layoutParams = mStyledPlayerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }


    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        pauseVideo();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Releases the player and stops both the refresh timer and the pending hide of the control
        // bar.
        releaseVideo();
        stopAllTimer();
    }
}
