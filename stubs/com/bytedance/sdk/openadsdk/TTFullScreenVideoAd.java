// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): a full-screen video, shown as a
// placeholder in a dialog whose "Close" button ends it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        new AlertDialog.Builder(activity)
                .setView(TTAdNative.placeholder(activity, Color.rgb(106, 27, 154)))
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> {
                    listener.onVideoComplete();
                    listener.onAdClose();
                })
                .show();
        listener.onAdShow();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
