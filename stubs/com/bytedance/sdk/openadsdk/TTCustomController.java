package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK's TTCustomController: the type the config's customController takes. */
public abstract class TTCustomController {
}
