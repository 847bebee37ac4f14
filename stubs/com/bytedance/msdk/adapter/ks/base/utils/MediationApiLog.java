package com.bytedance.msdk.adapter.ks.base.utils;

import android.util.Log;

/** Stand-in for the mediation SDK's KS adapter MediationApiLog: only the members this project calls. */
public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
