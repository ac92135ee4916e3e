// Stand-in for the Sigmob ad SDK (an ad service, not rebuilt): why an ad failed.
package com.sigmob.windad;

public class WindAdError {
    private final String message;

    public WindAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
