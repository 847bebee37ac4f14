package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd: only the members this project calls. */
public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
    }

    public FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }
}
