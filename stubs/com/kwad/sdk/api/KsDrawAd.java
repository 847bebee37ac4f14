package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** Stand-in for the Kuaishou ad SDK's KsDrawAd: only the members this project calls. */
public class KsDrawAd {
    public final KsScene scene;

    public KsDrawAd(KsScene scene) {
        this.scene = scene;
    }

    public View getDrawView(Context context) {
        return KsFeedAd.placeholder(context);
    }
}
