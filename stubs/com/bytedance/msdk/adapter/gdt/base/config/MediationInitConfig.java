package com.bytedance.msdk.adapter.gdt.base.config;

import android.util.SparseArray;

import java.util.function.Function;

/** Stand-in for the mediation SDK's GDT adapter MediationInitConfig: only the members this project calls. */
public class MediationInitConfig {
    /** The mediation host's init callback; it takes the event array. */
    public Function<SparseArray<Object>, Object> initCallback;
}
