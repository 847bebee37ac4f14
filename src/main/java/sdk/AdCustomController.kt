package sdk

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * The app's custom controller for the ad SDK; it keeps every SDK default.
 */
class AdCustomController : TTCustomController()
