/*
 * Dialog offering two choices, start over or resume from the current position, with an optional
 * callback held for each. onCreateDialog inflates the layout and gives each button a
 * WatchTimeClickListener holding this fragment and index 0 or 1. It returns a dialog that ignores
 * outside taps and has a transparent window background.
 */
package com.pelnomex.app.player.player.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnomex.app.R;

import player.WatchTimeClickListener;

import kotlin.jvm.functions.Function0;

public final class WatchTimeDialogFragment extends DialogFragment {

    @Nullable
    public final Function0 startOverAction;

    @Nullable
    public final Function0 startCurrentPositionAction;

    public WatchTimeDialogFragment(@Nullable Function0 startOverAction, @Nullable Function0 startCurrentPositionAction) {

        this.startOverAction = startOverAction;
        this.startCurrentPositionAction = startCurrentPositionAction;
    }

    public WatchTimeDialogFragment() {
        // Leaves both actions null; the framework recreates fragments through this constructor, so
        // a restored dialog has no callbacks.
        this(null, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder;
        FragmentActivity activity = getActivity();
        // With no host activity, no dialog is built and an IllegalStateException is thrown below.
        if (activity != null) {
            builder = new AlertDialog.Builder(activity);
            View inflate = requireActivity().getLayoutInflater().inflate(R.layout.watch_time_dialog, (ViewGroup) null);
            ((Button) inflate.findViewById(R.id.buttonStartOver)).setOnClickListener(new WatchTimeClickListener(this, 0));
            ((Button) inflate.findViewById(R.id.buttonStartCurrentPosition)).setOnClickListener(new WatchTimeClickListener(this, 1));
            builder.setView(inflate);
            Dialog throwOnFailure = builder.create();
            // Outside taps no longer close the dialog, so one of the buttons has to be used.
            throwOnFailure.setCanceledOnTouchOutside(false);
            Window window = throwOnFailure.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
            }
            return throwOnFailure;
        }
        throw new IllegalStateException("Activity cannot be null");
    }
}
