package com.bytedance.msdk.adapter.ks.base.proto;

import android.util.SparseArray;

import java.util.function.Function;

/** Stand-in for the mediation SDK's KS adapter MediationBaseAdBridge: only the members this project calls. */
public abstract class MediationBaseAdBridge extends BaseFunction {
    /** The mediation host's ad; every event for it goes through apply. */
    public Function<SparseArray<Object>, Object> mGMAd;
}
