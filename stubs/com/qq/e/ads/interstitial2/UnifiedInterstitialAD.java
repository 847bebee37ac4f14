package com.qq.e.ads.interstitial2;

/** Stand-in for the GDT (Tencent) ad SDK's UnifiedInterstitialAD: the project only passes it on. */
public class UnifiedInterstitialAD {
}
