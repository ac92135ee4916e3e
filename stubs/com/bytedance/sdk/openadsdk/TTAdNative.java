// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): loads placeholder ads with no network.
// Each result reaches its listener on the main thread; a slot with an empty code id gets onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_AD = 20001;
    static final String NO_AD_MESSAGE = "no ad for an empty code id";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("banner", Color.rgb(21, 101, 192), slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("interaction", Color.rgb(46, 125, 50), slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load("reward video", slot, () -> listener.onError(NO_AD, NO_AD_MESSAGE), () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load("full-screen video", slot, () -> listener.onError(NO_AD, NO_AD_MESSAGE), () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    private void loadExpress(String kind, int colour, AdSlot slot, NativeExpressAdListener listener) {
        load(kind, slot, () -> listener.onError(NO_AD, NO_AD_MESSAGE), () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot, colour, kind.equals("banner")))));
    }

    /** Logs the load and posts its result: only a slot with a code id gets an ad. */
    private static void load(String kind, AdSlot slot, Runnable onError, Runnable onLoad) {
        Log.i("CSJ", "load " + kind + " codeId=" + slot.codeId);
        // Here the only failure is an empty code id, decided with no network; the CSJ SDK fetches
        // ads from its servers and can fail for other reasons.
        post(slot.codeId != null && !slot.codeId.isEmpty() ? onLoad : onError);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The placeholder an ad shows: one solid shape with the word "Ad" on it. */
    static TextView placeholder(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setMinWidth(300);
        view.setMinHeight(150);
        return view;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
