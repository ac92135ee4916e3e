// Stand-in for the Sigmob ad SDK (an ad service, not rebuilt): the app's id and key.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
