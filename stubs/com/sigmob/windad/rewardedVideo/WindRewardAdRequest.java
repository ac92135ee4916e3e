// Stand-in for the Sigmob ad SDK (an ad service, not rebuilt): the request for one reward video.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    private final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        // Drops userId and options, which Sigmob's request keeps.
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
