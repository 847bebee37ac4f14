package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent) ad SDK's NativeUnifiedADData: the project only passes it on. */
public interface NativeUnifiedADData {
}
