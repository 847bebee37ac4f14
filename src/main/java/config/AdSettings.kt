package config

/**
 * The app's ad switch and ad ids. `sdkReady` is set once the ad SDK has started.
 */
object AdSettings {
    var adEnabled = true
    var sdkReady = false
    /**
     * const values are inlined into Kotlin callers, so changing them needs those callers rebuilt.
     */
    const val appId = "5699999"
    const val appName = "Rule"
    const val splashCodeId = "splash"
    const val bannerCodeId = "banner"
    // the full-screen video slot
    const val codeId = "full_screen"
}
