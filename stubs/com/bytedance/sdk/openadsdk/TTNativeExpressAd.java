// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): a banner or interstitial ad whose
// rendered view is a placeholder. A banner's view carries a "Close" control, the player's dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final int colour;
    private final boolean banner;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot, int colour, boolean banner) {
        this.context = context;
        this.slot = slot;
        this.colour = colour;
        this.banner = banner;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Empty here; in the CSJ SDK this sets how often a banner carousel changes ad.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /**
     * Ignored here, so no download progress is reported; the SDK reports progress of apps its ads
     * download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** These placeholder ads open a page in the browser; none downloads an app (type 4). */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        view = TTAdNative.placeholder(context, colour);
        if (banner) {
            LinearLayout layout = new LinearLayout(context);
            layout.addView(view);
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "Close");
                }
            });
            layout.addView(close);
            view = layout;
        }
        if (listener != null) {
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> {
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    }
                })
                .create();
        dialog.show();
        listener.onAdShow(view, getInteractionType());
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
