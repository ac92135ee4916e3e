// Stand-in for the CSJ ad SDK (an ad service, not rebuilt): its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig config) {
        // Only logs here; the SDK's init starts the SDK.
        Log.i("CSJ", "init appId=" + config.appId);
    }
}
