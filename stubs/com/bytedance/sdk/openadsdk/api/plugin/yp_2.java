package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

import java.io.File;

/** Stand-in for the Pangle (CSJ) ad SDK's plugin base-directory helper: only the members this project calls. */
public final class yp_2 {
    private yp_2() {
    }

    /** The SDK's base directory: here the app's cache directory. */
    public static File yp(Context context) {
        return context.getCacheDir();
    }
}
