package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk: only the members this project calls. */
public final class TTAdSdk {
    /** Start result, as the SDK reports it. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    static TTAdConfig config;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Keeps the config; the stand-in needs nothing else to start. */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Reports success on the main looper. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
