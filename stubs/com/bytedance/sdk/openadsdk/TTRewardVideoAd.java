// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): a reward video, shown as a placeholder
// in a dialog whose "Skip" and "Finish" buttons stand for skipping it or watching it to the end.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        new AlertDialog.Builder(activity)
                .setView(TTAdNative.placeholder(activity, Color.rgb(230, 81, 0)))
                .setCancelable(false)
                .setNegativeButton("Skip", (dialog, which) -> {
                    listener.onSkippedVideo();
                    listener.onAdClose();
                })
                .setPositiveButton("Finish", (dialog, which) -> {
                    listener.onVideoComplete();
                    // Verification here always succeeds with error code 0; in the CSJ SDK it can
                    // come back false with an error.
                    listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                    listener.onAdClose();
                })
                .show();
        listener.onAdShow();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMessage);

        void onSkippedVideo();
    }
}
