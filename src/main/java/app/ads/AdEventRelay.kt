/*
 * Relays ad SDK callbacks, and a few unrelated roles, through one class whose meaning is chosen by
 * adType and by the runtime type of the untyped target field. Each SDK listener method casts
 * target to the holder for the current adType. It builds an android.util.SparseArray payload whose
 * key -99999987 holds an event code and -99999985 holds Void::class.java or null, adds event data
 * under other keys, and passes it to that holder's callback. The same class also serves as a page
 * transformer, a cold Flow, a future handle, a handler-task poster and a data-source builder.
 * target must be set to the matching type before any callback arrives, or the cast throws
 * ClassCastException.
 */
package app.ads

import android.content.Context
import android.os.Handler
import androidx.recyclerview.widget.SharedHelpers
import core.AdLog
import app.config.AdConfig
import app.handle.DisposeHandle
import app.listener.AdItemListener
import app.mediation.EventAdBridge
import app.mediation.FullVideoAdBridge
import app.mediation.InitConfigHolder
import app.mediation.NativeAdBridge
import app.source.DataSource
import app.source.ListDataSource
import app.source.TypedDataSource
import app.task.HandlerTask
import app.template.AdErrorWrapper
import app.template.InterstitialHolder
import app.template.InterstitialHolderData
import app.template.NativeBannerHolder
import app.template.NativeBannerHolderData
import app.template.NativeBannerItem
import app.template.NativeItemHolder
import app.template.NativeItemLoader
import app.template.RewardHolder
import app.template.TemplateBannerHolder
import app.template.VideoHolder
import app.ui.PageEffect
import app.template.DataSourceBuilder
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import java.util.concurrent.Future
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Types that target must have, as the branches below cast them: adType 1 needs
 * TemplateBannerHolder, 2 VideoHolder, 3 NativeBannerHolder, 4 NativeBannerItem, 6
 * InterstitialHolder, 7 NativeItemHolder, 10 a Future, 11 EventAdBridge and 16 a list of
 * HandlerTask. Methods with no adType check, and each else branch, cast target unconditionally, so
 * the adType alone does not make every callback usable.
 */
class AdEventRelay(@JvmField val adType: Int) : UnifiedBannerADListener, NativeADMediaListener, NativeADUnifiedListener, NativeADEventListener, ADRewardListener, UnifiedInterstitialADListener, PageEffect, DisposeHandle, UnifiedInterstitialMediaListener, GDTAppDialogClickListener, Flow<Any?>, DataSourceBuilder {
    @JvmField
    var target: Any? = null

    companion object AdEventRelayHelper {

        /**
         * Builds an adType 16 relay whose target is a list of capacity 3 holding one HandlerTask
         * for the given handler, so that postTasks can later post that task.
         */
        @JvmStatic
        fun createWithHandler(handler: Handler): AdEventRelay {
            val relay = AdEventRelay(16)
            relay.target = kotlin.collections.ArrayList<Any?>(3).apply {
                add(HandlerTask(handler))
            }
            return relay
        }

        /**
         * Volatile, so a relay written by one thread is visible to others without locking. Nothing
         * in this class reads or assigns it.
         */
        @JvmField
        @Volatile
        var instance: AdEventRelay? = null
    }

    constructor(adType: Int, target: Any?) : this(adType) {
        this.target = target
    }

    /**
     * Uses adType 0 and wraps the context in a ContextHolder as target.
     */
    constructor(context: Context) : this(0) {
        target = ContextHolder(context)
    }

    override fun onVideoReady() {
    }

    override fun onVideoReady(duration: Long) {
    }

    /**
     * Needs target to be an InitConfigHolder. It does nothing unless both initConfig and its
     * initCallback are non-null, so a click that arrives before initialization is dropped
     * silently.
     */
    override fun onButtonClick(button: Int) {
        val holder = target as InitConfigHolder
        val config: MediationInitConfig? = holder.initConfig
        if (config != null && config.initCallback != null) {
            val array = android.util.SparseArray<Any?>()
            // The payload is filled through SharedHelpers.putEventCode with the same keys used elsewhere in this class,
            // and then the button index is added under 8095.
            SharedHelpers.putEventCode(8212, array, -99999987, -99999985, Void::class.java)
            array.put(8095, button)
            holder.initConfig!!.initCallback.apply(array)
        }
    }

    /**
     * Acts as a vertical page transformer. A page with position in the closed range -1 to 1 stays
     * opaque; translationX cancels the horizontal slide and translationY moves the page by its own
     * height. For example, position 0.5 on a 1080×1920 view gives translationX -540 and
     * translationY 960. Any page outside that range gets alpha 0.
     */
    override fun applyToPage(view: android.view.View, position: Float) {
        if (!(position < -1.0f) && position <= 1.0f) {
            view.alpha = 1.0f
            view.translationX = -position * view.width
            view.translationY = position * view.height
        } else {
            view.alpha = 0.0f
        }
        // target must be a String or null here. Only the exact value "cube" adds rotation, so any
        // other value leaves a plain vertical slide.
        if (android.text.TextUtils.equals(
                target as String?, "cube")
        ) {
            // Pages above the current one (negative position) pivot on their bottom edge, and the
            // others on their top edge. For example, position -0.5 gives pivotY equal to the
            // height and rotationX 45.
            var pivotY = 0f
            if (position < 0.0f) {
                pivotY = view.height.toFloat()
            }
            view.pivotX = 0.5f * view.width
            view.pivotY = pivotY
            view.rotationX = -90.0f * position
        }
    }

    /**
     * target must be a suspend block with a FlowCollector receiver. Each collect call runs the
     * block again from its start, so this flow is cold.
     */
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        val block = target as (suspend FlowCollector<Any?>.() -> Unit)
        // Runs the block through a safe collector that is released afterwards.
        flow(block).collect(collector)
    }

    /**
     * target must be an ArrayList of HandlerTask. Each task is posted to its own handler, and a
     * throw while posting one does not stop the rest from being posted.
     */
    fun postTasks() {
        val tasks = target as ArrayList<HandlerTask>
        for (task in tasks) {
            try {
                task.handler.post(task)
            } catch (e: Throwable) {
                // Posting failures are ignored.
            }
        }
    }

    /**
     * cancel(false) leaves a task that has already started to run to completion and only prevents
     * one that has not started.
     */
    override fun cancelFuture() {
        (target as Future<*>).cancel(false)
    }

    /**
     * Has no adType check, so target must be a VideoHolder whenever the SDK invokes this.
     */
    override fun onVideoClicked() {
        AdLog.log("onVideoCompleted")
        (target as VideoHolder).notifyClicked()
    }

    /**
     * With adType 2, the error is wrapped under 50006 even when it is null. On the full-video path
     * an event is sent only when both mGMAd and error are non-null, with the message under 8015
     * and the code under 8014.
     */
    override fun onVideoError(error: AdError?) {
        when (adType) {
            2 -> {
                AdLog.log("onVideoError adError = " + error)
                val holder = target as VideoHolder
                if (holder.callback != null) {
                    val array = android.util.SparseArray<Any?>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, AdErrorWrapper(error))
                    holder.callback!!.apply(array)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError")
                val bridge: MediationBaseAdBridge = target as FullVideoAdBridge
                if (bridge.mGMAd != null && error != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(1021, array, -99999987, -99999985, Void::class.java)
                    array.put(8015, error.errorMsg)
                    array.put(8014, error.errorCode)
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    /**
     * Banner (adType 1) builds a new bannerData on every receive that has a bannerView; without
     * one it reuses the previous bannerData, which may still be null and is then sent as null
     * under 50005. Interstitial creates adData only once and reuses it afterwards. Click, close,
     * exposure and leave events read bannerData or adData, so those events are dropped until this
     * method has created it.
     */
    override fun onADReceive() {
        when (adType) {
            1 -> {
                AdLog.log("onADReceive")
                val holder = target as TemplateBannerHolder
                if (holder.loadCallback != null) {
                    val bannerView: UnifiedBannerView? = holder.bannerView
                    if (bannerView != null) {
                        val data = NativeBannerHolderData()
                        data.bannerView = bannerView
                        holder.bannerData = data
                    }
                    val array = android.util.SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, holder.bannerData)
                    holder.loadCallback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("adn onADReceive")
                val holder = target as InterstitialHolder
                if (holder.loadCallback != null) {
                    if (holder.adData == null) {
                        val data = InterstitialHolderData()
                        data.interstitialAd = holder.interstitialAd
                        holder.adData = data
                    }
                    val array = android.util.SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, holder.adData)
                    holder.loadCallback!!.apply(array)
                }
            }
        }
    }

    /**
     * Reads the first element as an AdConfig, so an empty list throws IndexOutOfBoundsException.
     * An enabled config selects TypedDataSource with argument 2; otherwise ListDataSource wraps
     * the same list.
     */
    override fun buildDataSource(): DataSource {
        val source = target as List<Any?>
        if ((source[0] as AdConfig).isEnabled()) {
            return TypedDataSource(source, 2)
        }
        return ListDataSource(source)
    }

    /**
     * A null list sends nothing, while an empty list still sends an empty item list under 50015.
     * Each SDK data object is wrapped in a fresh inactive item that owns its own AdItemListener,
     * and the order of the input list is kept.
     */
    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
        when (adType) {
            3 -> {
                AdLog.log("onADLoaded native list = " + list + " list.size = " + (list?.size ?: 0))
                val holder = target as NativeBannerHolder
                if (holder.loadCallback != null && list != null) {
                    val array = android.util.SparseArray<Any?>()
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    val items = ArrayList<Any?>(list.size)
                    for (data in list) {
                        val item = NativeBannerItem()
                        item.active = false
                        item.listener = AdItemListener(3, item)
                        item.adData = data
                        items.add(item)
                    }
                    array.put(50015, items)
                    holder.loadCallback!!.apply(array)
                }
            }
            else -> {
                // Payload keys are the same as in the adType 3 branch. The put order differs, but
                // SparseArray is keyed, so the result is the same.
                AdLog.log("onADLoaded native list = " + list + " list.size = " + (list?.size ?: 0))
                val loader = target as NativeItemLoader
                if (loader.loadCallback != null && list != null) {
                    val array = android.util.SparseArray<Any?>()
                    val items = kotlin.collections.ArrayList<Any?>(list.size)
                    for (data in list) {
                        val item = NativeItemHolder()
                        item.active = false
                        item.listener = AdItemListener(6, item)
                        item.adData = data
                        items.add(item)
                    }
                    array.put(50015, items)
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    loader.loadCallback!!.apply(array)
                }
            }
        }
    }

    /**
     * Banner (adType 1) and the default native loader hand the error to their classes'
     * handleLoadError. Native banner (3) and interstitial (6) send event 60001 with the error
     * wrapped under 50006, but only when a loadCallback is present.
     */
    override fun onNoAD(error: AdError?) {
        when (adType) {
            1 -> {
                AdLog.log("onNoAD adError = " + error)
                TemplateBannerHolder.handleLoadError(target as TemplateBannerHolder, error)
            }
            3 -> {
                AdLog.log("onNoAD adError = " + error)
                val holder = target as NativeBannerHolder
                if (holder.loadCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, AdErrorWrapper(error))
                    holder.loadCallback!!.apply(array)
                }
            }
            6 -> {
                AdLog.log("adnOnError adError = " + error)
                val holder = target as InterstitialHolder
                if (holder.loadCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, AdErrorWrapper(error))
                    holder.loadCallback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onNoAD adError = " + error)
                NativeItemLoader.handleLoadError(target as NativeItemLoader, error)
            }
        }
    }

    override fun onADError(error: AdError?) {
    }

    /**
     * Banner (1) and interstitial (6) forward 60004 through the event callback on their loaded
     * data. Native items (4, 7) and the bridge (11) notify directly. Any other adType is treated
     * as a NativeAdBridge and sends 1009 when mGMAd is set.
     */
    override fun onADClicked() {
        when (adType) {
            1 -> {
                AdLog.log("onADClicked ")
                val data = (target as TemplateBannerHolder).bannerData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60004, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
            4 -> {
                AdLog.log("onADClicked")
                (target as NativeBannerItem).notifyClicked()
            }
            6 -> {
                AdLog.log("onADClicked")
                val data = (target as InterstitialHolder).adData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60004, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
            7 -> {
                AdLog.log("onADClicked")
                (target as NativeItemHolder).notifyClicked()
            }
            11 -> {
                (target as EventAdBridge).notifyOnClickAd()
            }
            else -> {
                val bridge: MediationBaseAdBridge = target as NativeAdBridge
                if (bridge.mGMAd != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(1009, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    override fun onVideoStop() {
    }

    override fun onVideoInit() {
    }

    /**
     * Returns target as is, so a null target yields null instead of an empty list.
     */
    override fun getItems(): List<*>? {
        return target as List<*>?
    }

    /**
     * Only adType 2 reacts, and every other type ignores the pause.
     */
    override fun onVideoPause() {
        when (adType) {
            2 -> {
                AdLog.log("onVideoPause")
                val holder = target as VideoHolder
                if (holder.callback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60019, array, -99999987, -99999985, Void::class.java)
                    holder.callback!!.apply(array)
                }
            }
        }
    }

    /**
     * The size check runs first and short-circuits, so an empty list returns false instead of
     * throwing. It returns true only for exactly one item whose config is enabled.
     */
    override fun hasSingleReadyItem(): Boolean {
        val configs = target as List<Any?>
        return (configs.size == 1) && (configs[0] as AdConfig).isEnabled()
    }

    /**
     * Any adType other than 1 is handled as an interstitial, so target must then be an
     * InterstitialHolder.
     */
    override fun onADClosed() {
        when (adType) {
            1 -> {
                AdLog.log("onADClosed ")
                val data = (target as TemplateBannerHolder).bannerData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60006, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADClose")
                val data = (target as InterstitialHolder).adData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60006, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
        }
    }

    override fun onVideoLoaded(duration: Int) {
    }

    override fun onVideoLoading() {
    }

    override fun onADStatusChanged() {
    }

    /**
     * Has no adType check, unlike pause and start, so target must be a VideoHolder for every relay
     * that receives this call.
     */
    override fun onVideoResume() {
        AdLog.log("onVideoResume")
        val holder = target as VideoHolder
        if (holder.callback != null) {
            val array = android.util.SparseArray<Any?>()
            SharedHelpers.putEventCode(60020, array, -99999987, -99999985, Void::class.java)
            holder.callback!!.apply(array)
        }
    }

    /**
     * Only adType 10 casts target, as a nullable Future, so a null future prints as null. Every
     * other type uses the default identity string.
     */
    override fun toString(): String {
        when (adType) {
            10 -> return "DisposableFutureHandle[" + (target as Future<*>?) + "]"
            else -> return super.toString()
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Has no adType check, so target must always be a FullVideoAdBridge here. It sends 1026 only
     * when mGMAd is set.
     */
    override fun onVideoComplete() {
        MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete")
        val bridge: MediationBaseAdBridge = target as FullVideoAdBridge
        if (bridge.mGMAd != null) {
            val array = android.util.SparseArray<Any?>()
            SharedHelpers.putEventCode(1026, array, -99999987, -99999985, Void::class.java)
            bridge.mGMAd.apply(array)
        }
    }

    /**
     * Sends 60005 to the VideoHolder callback whatever the adType.
     */
    override fun onVideoCompleted() {
        AdLog.log("onVideoCompleted")
        val holder = target as VideoHolder
        if (holder.callback != null) {
            val array = android.util.SparseArray<Any?>()
            SharedHelpers.putEventCode(60005, array, -99999987, -99999985, Void::class.java)
            holder.callback!!.apply(array)
        }
    }

    /**
     * Only adType 2 sends the start event, 60018. Other types do nothing.
     */
    override fun onVideoStart() {
        when (adType) {
            2 -> {
                AdLog.log("onVideoStart")
                val holder = target as VideoHolder
                if (holder.callback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60018, array, -99999987, -99999985, Void::class.java)
                    holder.callback!!.apply(array)
                }
            }
        }
    }

    /**
     * Uses the same exposure code, 60009, as onADExposure, but this one serves native items (4,
     * 7), the event bridge (11), and any other adType as a NativeAdBridge sending 1008.
     */
    override fun onADExposed() {
        when (adType) {
            4 -> {
                AdLog.log("onADExposed")
                val item = target as NativeBannerItem
                if (item.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60009, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback!!.apply(array)
                }
            }
            7 -> {
                AdLog.log("onADExposed")
                val item = target as NativeItemHolder
                if (item.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60009, array, -99999987, -99999985, Void::class.java)
                    item.eventCallback!!.apply(array)
                }
            }
            11 -> {
                (target as EventAdBridge).notifyOnShowAd()
            }
            else -> {
                val bridge: MediationBaseAdBridge = target as NativeAdBridge
                if (bridge.mGMAd != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(1008, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    /**
     * Has no adType check and always treats target as an InterstitialHolder. It sends 60011 once
     * adData exists.
     */
    override fun onADOpened() {
        AdLog.log("onADOpened")
        val data = (target as InterstitialHolder).adData
        if (data != null && data.eventCallback != null) {
            val array = android.util.SparseArray<Any?>()
            SharedHelpers.putEventCode(60011, array, -99999987, -99999985, Void::class.java)
            data.eventCallback!!.apply(array)
        }
    }

    override fun onVideoPageOpen() {
    }

    /**
     * Banner (1) reads bannerData and every other type reads interstitial adData. In both cases it
     * sends 60012 only when that data and its eventCallback exist.
     */
    override fun onADLeftApplication() {
        when (adType) {
            1 -> {
                AdLog.log("onADLeftApplication ")
                val data = (target as TemplateBannerHolder).bannerData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60012, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADLeftApplication")
                val data = (target as InterstitialHolder).adData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60012, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
        }
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoCached() {
    }

    /**
     * The reward map is put under 50010 as received, including null, alongside event 60007. The
     * call fails unless target is a RewardHolder.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        DataSourceBuilder.appendAndLog("onReward map = ", map)
        val holder = target as RewardHolder
        if (holder.callback != null) {
            val array = android.util.SparseArray<Any?>()
            SharedHelpers.putEventCode(60007, array, -99999987, -99999985, Void::class.java)
            array.put(50010, map)
            holder.callback!!.apply(array)
        }
    }

    /**
     * Banner (1) and interstitial (any other adType) both send 60009, and only once their loaded
     * data carries an eventCallback.
     */
    override fun onADExposure() {
        when (adType) {
            1 -> {
                AdLog.log("onADExposure ")
                val data = (target as TemplateBannerHolder).bannerData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60009, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADExposure")
                val data = (target as InterstitialHolder).adData
                if (data != null && data.eventCallback != null) {
                    val array = android.util.SparseArray<Any?>()
                    SharedHelpers.putEventCode(60009, array, -99999987, -99999985, Void::class.java)
                    data.eventCallback!!.apply(array)
                }
            }
        }
    }
}
