package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the video player library's initialisation failure result: whether the user can
 * recover from it, the dialog that tells them how, and the reason's name.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING(true),
    DEVELOPER_KEY_INVALID(false);

    private final boolean recoverable;

    YouTubeInitializationResult(boolean recoverable) {
        this.recoverable = recoverable;
    }

    public boolean isUserRecoverableError() {
        return recoverable;
    }

    public Dialog getErrorDialog(Activity activity) {
        return new AlertDialog.Builder(activity).setMessage("Video player: " + this).setPositiveButton(android.R.string.ok, null).create();
    }
}
