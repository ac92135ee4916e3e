// Stand-in for the Sigmob ad SDK (an ad service, not rebuilt): loads placeholder reward videos with
// no network, and shows one in a dialog whose "Skip" and "Finish" buttons stand for skipping it or
// watching it to the end.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();

    private final Set<String> readyPlacements = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        Log.i("Sigmob", "load reward video placementId=" + placementId);
        // With no network here, any non-empty placement id loads; Sigmob fetches the video from
        // its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onVideoAdLoadError(new WindAdError("no ad for an empty placement id"), placementId);
                return;
            }
            listener.onVideoAdPreLoadSuccess(placementId);
            readyPlacements.add(placementId);
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean isReady(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            throw new IllegalArgumentException("placement id is empty");
        }
        return readyPlacements.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        readyPlacements.remove(placementId);
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setTextSize(24);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0, 105, 92));
        placeholder.setMinHeight(150);
        new AlertDialog.Builder(activity)
                .setView(placeholder)
                .setCancelable(false)
                .setNegativeButton("Skip", (dialog, which) ->
                        listener.onVideoAdClosed(new WindRewardInfo(false), placementId))
                .setPositiveButton("Finish", (dialog, which) -> {
                    listener.onVideoAdPlayEnd(placementId);
                    listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
                })
                .show();
        listener.onVideoAdPlayStart(placementId);
    }
}
