package com.bytedance.msdk.adapter.ks;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Stand-in for the mediation SDK's KS adapter KsRewardLoader: only the members this project calls.
 * It is the host's side of a slot's load, so the host (a test, the example) supplies the bodies.
 */
public abstract class KsRewardLoader {
    /** The host's bridge that receives the requests and the loaded ad's events. */
    public abstract Function<SparseArray<Object>, Object> getGMBridge();

    public abstract void notifyAdFailed(int code, String message);

    public abstract void notifyAdSuccess(Object adBridge, Function<SparseArray<Object>, Object> gmAd);
}
