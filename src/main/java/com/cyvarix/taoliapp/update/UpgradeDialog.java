/*
 * Shows an update prompt as a DialogFragment and reports the user's choice through ChooseResult.
 * show(manager, des, forced) stores the description and forced flag, and onViewCreated applies
 * them once the views exist. A forced upgrade hides both the close icon and the not-now button.
 * setProgress swaps the buttons for the progress layout while a download runs. Outside touches and
 * back do not cancel it, so it closes through its own buttons or dismiss.
 */
package com.cyvarix.taoliapp.update;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.cyvarix.taoli.fx.common.util.ClickUtils;
import com.cyvarix.taoli.fx.common.util.ViewUtils;
import com.cyvarix.taoliapp.R;

public class UpgradeDialog extends DialogFragment implements View.OnClickListener {
    private ImageView mIvClose;
    private TextView mTvUpdate;
    private TextView mTvNotUpdateYet;
    private ProgressBar mProgressBar;

    /**
     * Receives the user's choice; while it is null the update button does nothing and the cancel
     * buttons only dismiss.
     */
    private ChooseResult mChooseResult;
    private View mLayoutProgress;
    private TextView mTvUpdateDes;
    private TextView mTvProgress;
    // 升级描述
    private String updateDes;
    /**
     * Saved by show() and applied in onViewCreated, since the views do not exist yet when show()
     * runs.
     */
    private boolean isForcedUpgrade;

    public static UpgradeDialog newInstance() {
        return new UpgradeDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        // Sets up the dialog window with a fixed 305 dp width, wrapped height, no padding and a
        // transparent background.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = SizeUtils.dp2px(305);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutProgress = view.findViewById(R.id.layout_progress);
        mProgressBar = view.findViewById(R.id.progressbar);
        mTvUpdateDes = view.findViewById(R.id.tv_update_des);
        mTvProgress = view.findViewById(R.id.tv_progress);

        mTvUpdate = view.findViewById(R.id.tv_update);
        mTvNotUpdateYet = view.findViewById(R.id.tv_not_update_yet);
        mTvNotUpdateYet.setOnClickListener(this);
        mTvUpdate.setOnClickListener(this);
        mIvClose = view.findViewById(R.id.ic_close);
        mIvClose.setOnClickListener(this);

        // Applies values saved by show(); these calls need the view lookups above to have run
        // first.
        setUpdateDes(updateDes);
        setForcedUpgrade(isForcedUpgrade);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps so a callback does not fire twice.
        if (ClickUtils.isClickTooFast()) {
            return;
        }
        if (v.getId() == R.id.tv_update) {
            if (mChooseResult != null) {
                // The dialog stays open here, so it can go on to show download progress.
                mChooseResult.updateNow();
            }
        } else if (v.getId() == R.id.tv_not_update_yet || v.getId() == R.id.ic_close) {
            // The dialog is dismissed before the cancel callback runs.
            dismiss();
            if (mChooseResult != null) {
                mChooseResult.cancelUpdate();
            }
        }
    }

    private void setUpdateDes(String updateDes) {
        ViewUtils.setTextIfEmptyWillGone(mTvUpdateDes, updateDes);
    }

    /**
     * @param isForcedUpgrade true 强制升级
     */
    private void setForcedUpgrade(boolean isForcedUpgrade) {
        ViewUtils.setVisibleOrGone(mIvClose, !isForcedUpgrade);
        ViewUtils.setVisibleOrGone(mTvNotUpdateYet, !isForcedUpgrade);
    }

    /**
     * @param manager
     * @param updateDes:
     * @param isForcedUpgrade true 强制升级
     */
    public void show(@NonNull FragmentManager manager,
                     String updateDes, boolean isForcedUpgrade) {
        this.updateDes = updateDes;
        this.isForcedUpgrade = isForcedUpgrade;
        // Shows the dialog under a fixed tag in the given fragment manager.
        show(manager, "UpdateDialog");
    }

    private void showProgress() {
        ViewUtils.setVisibleOrGone(mTvUpdate, false);
        ViewUtils.setVisibleOrGone(mTvNotUpdateYet, false);
        ViewUtils.setVisibleOrGone(mLayoutProgress, true);
    }

    /**
     * Switches the dialog to its progress state, e.g. 42 sets the bar to 42 and the label to 42%;
     * before onViewCreated the bar is still null and its update is skipped.
     */
    public void setProgress(int progress) {
        showProgress();
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        ViewUtils.setTextIfEmptyWillGone(mTvProgress, progress + "%");
    }

    public void setChooseResult(ChooseResult chooseResult) {
        mChooseResult = chooseResult;
    }

    /**
     * updateNow fires from the update button; cancelUpdate fires after the close icon or not-now
     * button dismisses the dialog.
     */
    public interface ChooseResult {
        void updateNow();

        void cancelUpdate();
    }
}
