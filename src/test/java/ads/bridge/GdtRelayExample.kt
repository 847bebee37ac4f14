package ads.bridge

import android.util.SparseArray
import app.ads.AdEventRelay
import app.template.InterstitialHolder
import app.template.NativeAdHolder
import app.template.NativeListHolder
import app.template.TemplateBannerHolder
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.util.function.Function
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * GDT relay example (not a test: surefire's default includes skip this name). Plays the GDT SDK
 * and the mediation host: a banner, an interstitial and a native list, each with a printing
 * bridge; fires load, exposure, click and close and prints what arrives.
 * Run: mvn -o -q test -Dtest=GdtRelayExample
 */
@RunWith(RobolectricTestRunner::class)
class GdtRelayExample {
    /**
     * The event most recently received by any printer. The native-list step takes its ad from
     * here.
     */
    private var last = SparseArray<Any>()

    private fun printer(name: String) = Function<SparseArray<Any>, Any?> { event ->
        last = event
        // Only positive keys are printed as payload. The event code under key -99999987 is printed
        // first.
        val payload = (0 until event.size()).map { event.keyAt(it) }.filter { it > 0 }
            .joinToString("") { " $it=${event[it]}" }
        println("$name <- ${event[-99999987]}$payload")
        null
    }

    @Test
    fun run() {
        println("== banner")
        val banner = TemplateBannerHolder().apply { loadCallback = printer("host load"); bannerView = UnifiedBannerView(150, "A") }
        // onADReceive must come first: it creates bannerData, whose eventCallback receives the
        // later events.
        AdEventRelay(1, banner).run {
            onADReceive()
            banner.bannerData!!.eventCallback = printer("host banner")
            onADExposure(); onADClicked(); onADClosed()
        }
        println("== interstitial")
        val interstitial = InterstitialHolder().apply { loadCallback = printer("host load"); interstitialAd = UnifiedInterstitialAD() }
        AdEventRelay(6, interstitial).run {
            onADReceive()
            interstitial.adData!!.eventCallback = printer("host interstitial")
            onADExposure(); onADClicked(); onADClosed()
        }
        println("== native list")
        val list = NativeListHolder().apply { bridge = printer("host load") }
        // Only the first ad of the list reaches the host, under key 50005 of the last event.
        AdCallbackRouter(1, list).onADLoaded(listOf(object : NativeUnifiedADData {}, object : NativeUnifiedADData {}))
        val ad = last[50005] as NativeAdHolder
        ad.callback = printer("host native")
        AdCallbackRouter(2, ad).run { onADExposed(); onADClicked() }
        // Video events reach the host through the ad's eventRelay, not through the router.
        ad.eventRelay.run { onVideoStart(); onVideoCompleted() }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = JUnitCore.main(GdtRelayExample::class.java.name)
    }
}
