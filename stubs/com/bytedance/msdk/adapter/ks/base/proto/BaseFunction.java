package com.bytedance.msdk.adapter.ks.base.proto;

import android.util.SparseArray;

/** Stand-in for the mediation SDK's KS adapter BaseFunction: only the members this project calls. */
public abstract class BaseFunction {
    /** The host's call: an event or request code, its values, and the class the answer must have. */
    public abstract Object applyFunction(int code, SparseArray array, Class type);
}
