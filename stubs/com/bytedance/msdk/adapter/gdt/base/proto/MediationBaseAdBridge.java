package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import java.util.function.Function;

/** Stand-in for the mediation SDK's GDT adapter MediationBaseAdBridge: only the members this project calls. */
public class MediationBaseAdBridge {
    /** The mediation host's ad; every event for it goes through apply. */
    public Function<SparseArray<Object>, Object> mGMAd;
}
