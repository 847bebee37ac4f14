package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd: only the members this project calls. */
public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Close type reported when the splash has run its course. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final View splashView;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot adSlot) {
        splashView = TTAdNative.placeholder(context);
        mediationManager = new MediationBaseManager(adSlot);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Adds the placeholder to the container, reports it shown, then closed. */
    public void showSplashView(ViewGroup container) {
        container.addView(splashView);
        listener.onSplashAdShow(this);
        listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
