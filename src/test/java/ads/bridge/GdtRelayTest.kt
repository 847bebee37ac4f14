/*
 * Checks how AdEventRelay and AdCallbackRouter turn SDK callbacks into SparseArray events sent to
 * the host. Each holder is given the shared sink, which appends every event to got. codes() reads
 * each event's value under key -99999987, so the assertions compare those values in the order the
 * calls were made. Payloads sit under other keys and are read back and cast. The int passed to
 * each relay or router selects the holder it serves, and the same number names different holders
 * in the two classes, for example 1 for a banner relay and a native-list router.
 */
package ads.bridge

import android.util.SparseArray
import app.ads.AdEventRelay
import app.mediation.InitConfigHolder
import app.template.AdErrorWrapper
import app.template.AdSessionHolder
import app.template.InterstitialHolder
import app.template.InterstitialHolderData
import app.template.NativeAdHolder
import app.template.NativeBannerHolder
import app.template.NativeBannerHolderData
import app.template.NativeBannerItem
import app.template.NativeListHolder
import app.template.RewardAdHolder
import app.template.RewardHolder
import app.template.TemplateBannerHolder
import app.template.VideoAdHolderA
import app.template.VideoAdHolderB
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import java.util.function.Function
import mediation.GdtBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The GDT relay: AdEventRelay and AdCallbackRouter forwarding SDK events to the host. */
@RunWith(RobolectricTestRunner::class)
class GdtRelayTest {
    /**
     * Every event received by any holder, in arrival order.
     */
    private val got = ArrayList<SparseArray<Any>>()
    /**
     * Records the event and returns null.
     */
    private val sink = Function<SparseArray<Any>, Any?> { got += it; null }
    private fun codes() = got.map { it[-99999987] }

    @Test
    fun bannerReceiveThenClickCloseExposure() {
        // The banner view must exist before onADReceive, because the receive wraps that same view
        // in a NativeBannerHolderData sent under 50005.
        val holder = TemplateBannerHolder().apply { loadCallback = sink; bannerView = UnifiedBannerView(0, null) }
        val relay = AdEventRelay(1, holder)
        relay.onADReceive()
        val data = got[0][50005] as NativeBannerHolderData
        assertSame(holder.bannerView, data.bannerView)
        // Later banner events reach the host through the data object's eventCallback, so the sink
        // is attached there before the click, close and exposure calls.
        data.eventCallback = sink
        relay.onADClicked()
        relay.onADClosed()
        relay.onADExposure()
        // One code comes from the receive, then one for each later call, in the order the calls
        // were made.
        assertEquals(listOf(60008, 60004, 60006, 60009), codes())
    }

    @Test
    fun interstitialReceiveCreatesItsDataOnce() {
        val holder = InterstitialHolder().apply { loadCallback = sink; interstitialAd = UnifiedInterstitialAD() }
        val relay = AdEventRelay(6, holder)
        relay.onADReceive()
        // A second receive with a new SDK ad reuses the first data object, which keeps the first
        // ad and does not pick up the new one.
        holder.interstitialAd = UnifiedInterstitialAD()
        relay.onADReceive()
        assertSame(got[0][50005], got[1][50005])
        assertSame(holder.adData, got[0][50005])
        assertNotSame(holder.interstitialAd, (got[0][50005] as InterstitialHolderData).interstitialAd)
    }

    @Test
    fun nativeListLoadWrapsEveryItemInTheRelayAndOnlyTheFirstInTheRouter() {
        val ads = listOf(object : NativeUnifiedADData {}, object : NativeUnifiedADData {})
        // The kind 3 relay sends one event that carries the whole list of wrapped items under
        // 50015, one item per SDK ad.
        AdEventRelay(3, NativeBannerHolder().apply { loadCallback = sink }).onADLoaded(ads)
        @Suppress("UNCHECKED_CAST")
        val items = got[0][50015] as List<NativeBannerItem>
        assertEquals(ads, items.map { it.adData })
        // each item's listener brings the SDK's click and exposure back to that item
        items[1].eventCallback = sink
        items[1].listener.onADClicked()
        items[1].listener.onADExposed()

        // The kind 1 router sends a NativeAdHolder for only the first ad, as got[3] shows.
        AdCallbackRouter(1, NativeListHolder().apply { bridge = sink }).onADLoaded(ads)
        val ad = got[3][50005] as NativeAdHolder
        assertSame(ads[0], ad.adData)
        ad.callback = sink
        ad.eventRelay.onVideoStart()
        AdCallbackRouter(2, ad).onADClicked()
        // The trace is: 60000 for the list load, 60004 and 60009 for item 1's click and exposure,
        // 60000 for the router load, then 60018 for video start and 60004 for the router's click.
        assertEquals(listOf(60000, 60004, 60009, 60000, 60018, 60004), codes())
    }

    @Test
    fun noAdErrorsWithAndWithoutAnError() {
        AdEventRelay(1, TemplateBannerHolder().apply { loadCallback = sink }).onNoAD(AdError(5004, "no ad"))
        // A null error still produces the same code as a real one.
        AdEventRelay(6, InterstitialHolder().apply { loadCallback = sink }).onNoAD(null)
        AdCallbackRouter(1, NativeListHolder().apply { bridge = sink }).onNoAD(AdError(6000, "net"))
        assertEquals(listOf(60001, 60001, 60001), codes())
        val errors = got.map { it[50006] as AdErrorWrapper }
        // When there is no AdError, the wrapper holds code -1 and a null message.
        assertEquals(listOf(5004, -1, 6000), errors.map { it.code })
        assertEquals(listOf("no ad", null, "net"), errors.map { it.message })
    }

    @Test
    fun rewardMapForwarded() {
        val map = mutableMapOf<String, Any>("trans_id" to "t1")
        // Three paths deliver a reward, and two of them put the caller's own map instance under
        // 50010.
        AdEventRelay(0, RewardHolder().apply { callback = sink }).onReward(map)
        val session = AdSessionHolder().apply { bridge = sink }
        val router = AdCallbackRouter(8, session)
        // onADLoad on the kind 8 router emits 60000 and fills session.sessionAd, whose bridge is
        // then set so the reward has a receiver.
        router.onADLoad()
        session.sessionAd.bridge = sink
        router.onReward(map)
        // This holder turns the reward into code 1018, with true, 10 and "coin" under keys 8017 to
        // 8019.
        val host = mediation.RewardHolder(10, "coin").apply { mGMAd = sink }
        AdCallbackRouter(0, host).onReward(map)
        assertEquals(listOf(60007, 60000, 60007, 1018), codes())
        assertSame(map, got[0][50010])
        assertSame(map, got[2][50010])
        assertEquals(listOf(true, 10, "coin"), listOf(8017, 8018, 8019).map { got[3][it] })
    }

    /**
     * Builds a client-bidding GdtBridge whose loader records the price on success, or "code
     * message" on failure.
     */
    private fun gdtBanner(ecpm: Int, results: MutableList<Any?>): AdCallbackRouter {
        val loader = object : GdtBridge.Loader {
            override fun isClientBidding() = true
            override fun isMultiBidding() = false
            override fun notifyAdFailed(code: Int, message: String?) { results += "$code $message" }
            override fun notifyAdSuccess(ad: GdtBridge, gmAd: Function<SparseArray<Any>, Any>?) { results += ad.cpm }
        }
        // The banner view's first constructor argument becomes the reported cpm.
        return AdCallbackRouter(0, GdtBridge(GdtBridge.Adapter(loader)).apply { bannerView = UnifiedBannerView(ecpm, null) })
    }

    @Test
    fun gdtBannerReportsOneResultWithClientBiddingPrice() {
        val results = ArrayList<Any?>()
        // Receive, no-ad, receive on one bridge records only 150.0, so only the first outcome per
        // bridge counts. A zero price still counts as success (0.0). A no-ad first records the
        // failure text with code -1, and the later receive adds nothing.
        gdtBanner(150, results).run { onADReceive(); onNoAD(null); onADReceive() }
        gdtBanner(0, results).onADReceive()
        gdtBanner(150, results).run { onNoAD(null); onADReceive() }
        assertEquals(listOf(150.0, 0.0, "-1 位置错误"), results)
    }

    @Test
    fun videoEventsOfKinds3And4And6() {
        // Kind 3 maps six video callbacks to six codes, 60018 through 60004 in the expected list.
        AdCallbackRouter(3, VideoAdHolderA().apply { bridge = sink }).run {
            onVideoStart(); onVideoPause(); onVideoResume(); onVideoCompleted(); onVideoError(AdError(1, "e")); onVideoClicked()
        }
        // These 11 calls give 10 events. Matching the sequence shows that kind 4's onVideoStart
        // sends nothing, its complete and error give 60005 and 60010, and kind 6's pause and click
        // give 60019 and 60004.
        AdCallbackRouter(4, RewardAdHolder().apply { bridge = sink }).run { onVideoStart(); onVideoComplete(); onVideoError(null) }
        AdCallbackRouter(6, VideoAdHolderB().apply { bridge = sink }).run { onVideoPause(); onVideoClicked() }
        assertEquals(listOf(60018, 60019, 60020, 60005, 60010, 60004, 60005, 60010, 60019, 60004), codes())
        // got[4] is kind 3's onVideoError, whose wrapper keeps the AdError code 1.
        assertEquals(1, (got[4][50006] as AdErrorWrapper).code)
    }

    @Test
    fun downloadDialogButton() {
        // The download-dialog button index reaches the config's initCallback as one 8212 event,
        // with the index under 8095.
        val config = MediationInitConfig().apply { initCallback = sink }
        AdEventRelay(0, InitConfigHolder(config)).onButtonClick(2)
        assertEquals(listOf(8212), codes())
        assertEquals(2, got[0][8095])
    }
}
