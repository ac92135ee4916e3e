// Stand-in for the Sigmob ad SDK (an ad service, not rebuilt): whether a closed video was watched to the end.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
