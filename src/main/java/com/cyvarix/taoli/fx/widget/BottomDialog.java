package com.cyvarix.taoli.fx.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Dialog that slides up from the bottom of the screen, full width. Subclasses give its content in
 * {@link #createView}; {@link #show(Fragment)} shows it over a fragment under the tag given here.
 */
public abstract class BottomDialog extends DialogFragment {

    private final String dialogTag;
    @Nullable
    private Runnable onDisappear;

    public BottomDialog(@NonNull String tag) {
        this.dialogTag = tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogStyle);
    }

    @NonNull
    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimationStyle);
        }
    }

    public void show(@NonNull Fragment fragment) {
        show(fragment.getChildFragmentManager(), dialogTag);
    }

    /**
     * Runs each time the dialog goes away, whether dismissed by code or by the user.
     */
    public void setOnDisappear(@Nullable Runnable onDisappear) {
        this.onDisappear = onDisappear;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDisappear != null) {
            onDisappear.run();
        }
    }
}
