package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou ad SDK's KsAdSDK: only the members this project calls. */
public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    /** Keeps the app context; loads are possible from then on. */
    public static void init(Context context) {
        loadManager = new KsLoadManager(context.getApplicationContext());
    }

    /** Null until init, as in the SDK. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
