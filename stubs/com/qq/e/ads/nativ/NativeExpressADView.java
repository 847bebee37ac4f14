package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent) ad SDK's NativeExpressADView: the project only passes it on. */
public class NativeExpressADView {
}
