// Stand-in for the Sigmob ad SDK (an ad service, not rebuilt): its entry point, which keeps the
// app's id and key.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    private Context context;
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void startWithOptions(Activity activity, WindAdOptions options) {
        // Only keeps the options and logs here; Sigmob's call starts the SDK.
        context = activity.getApplicationContext();
        this.options = options;
        Log.i("Sigmob", "start appId=" + options.appId + " appKey=" + options.appKey);
    }

    public void debugDeviceID() {
        Log.i("Sigmob", "device id=" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
