package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/** Stand-in for the bykv bridge protocol's ValueSet: the values of one bridge call, by key. */
public final class ValueSet {
    public final SparseArray<Object> values;

    public ValueSet(SparseArray<Object> values) {
        this.values = values;
    }
}
