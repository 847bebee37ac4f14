package com.bykv.vk.openvk.api.proto;

/** Stand-in for the bykv bridge protocol's Bridge: only the members this project calls. */
public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> type);

    ValueSet values();
}
