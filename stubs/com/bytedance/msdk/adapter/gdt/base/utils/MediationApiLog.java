package com.bytedance.msdk.adapter.gdt.base.utils;

import android.util.Log;

/** Stand-in for the mediation SDK's GDT adapter MediationApiLog: only the members this project calls. */
public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
