package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsInterstitialAd: only the members this project calls. */
public class KsInterstitialAd {
    public interface AdInteractionListener {
    }

    public AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
