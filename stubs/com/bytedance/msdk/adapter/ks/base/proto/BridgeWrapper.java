package com.bytedance.msdk.adapter.ks.base.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/** Stand-in for the mediation SDK's KS adapter BridgeWrapper: only the members this project calls. */
public final class BridgeWrapper {
    private BridgeWrapper() {
    }

    /**
     * A Bridge becomes a function that calls it with the array's code (-99999987), the array as
     * values and its return class (-99999985); a function is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> covertToFunction(Object bridge) {
        if (bridge instanceof Bridge) {
            Bridge target = (Bridge) bridge;
            return array -> target.call((Integer) array.get(-99999987), new ValueSet(array), (Class<Object>) array.get(-99999985));
        }
        return (Function<SparseArray<Object>, Object>) bridge;
    }
}
