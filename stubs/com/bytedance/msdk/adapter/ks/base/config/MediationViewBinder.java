package com.bytedance.msdk.adapter.ks.base.config;

import android.util.SparseArray;

import java.util.function.Function;

/** Stand-in for the mediation SDK's KS adapter MediationViewBinder: the host's view binder, reached through its bridge. */
public class MediationViewBinder {
    public final Function<SparseArray<Object>, Object> bridge;

    public MediationViewBinder(Function<SparseArray<Object>, Object> bridge) {
        this.bridge = bridge;
    }
}
