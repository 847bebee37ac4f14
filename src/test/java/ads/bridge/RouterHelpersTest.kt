/*
 * Exercises helpers that AdCallbackRouter and AdEventRelay offer when built around targets that
 * are not ads: a ByteBuffer writer, a network cache file, path trimming, a device id lookup, a
 * future handle, flow collection, handler posting and a data-source choice. Most tests use kind 0
 * and differ only in the target passed in. Each test checks the effect on that target or on the
 * value returned.
 */
package ads.bridge

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import app.ads.AdEventRelay
import app.config.AdConfig
import app.coroutines.ContextConstants
import app.source.TypedDataSource
import app.task.HandlerTask
import content.KeyframeData
import core.AppHelper
import core.DeviceInfo
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.FutureTask
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import widget.NetworkChecker

/** The helpers in AdCallbackRouter and AdEventRelay. */
@RunWith(RobolectricTestRunner::class)
class RouterHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun byteWriterOrdersAndReusedBuffer() {
        // prepareBuffer(8) creates an 8-byte buffer and exposes it as target.
        val writer = AdCallbackRouter(0, false)
        writer.prepareBuffer(8)
        val buffer = writer.target as ByteBuffer
        // The same int is written little-endian and then big-endian, so the two halves of the
        // array mirror each other.
        writer.writeIntLittleEndian(0x12345678)
        writer.writeIntBigEndian(0x12345678)
        assertArrayEquals(byteArrayOf(0x78, 0x56, 0x34, 0x12, 0x12, 0x34, 0x56, 0x78), buffer.array())
        // A size within capacity reuses the buffer, rewinds it to position 0 and resets it to
        // big-endian; 9 exceeds the 8-byte capacity, so a new buffer is made.
        writer.prepareBuffer(4)
        assertSame(buffer, writer.target)
        assertEquals(0, buffer.position())
        assertEquals(ByteOrder.BIG_ENDIAN, buffer.order())
        writer.prepareBuffer(9)
        assertNotSame(buffer, writer.target)
    }

    @Test
    fun cacheFileWrittenAndNamedForAKeyWithSymbols() {
        val checker = NetworkChecker().apply { context = this@RouterHelpersTest.context }
        // The name keeps only letters and digits of the URL after "lottie_cache_" and ends with
        // ".temp" plus the JSON extension; the file goes in lottie_network_cache under the app
        // cache directory.
        val file = AdCallbackRouter(0, checker)
            .saveToCache("https://a.b/x-1.json?v=2", "{}".byteInputStream(), CacheFileType.JSON)
        assertEquals("lottie_cache_httpsabx1jsonv2.temp.json", file.name)
        assertEquals(File(context.cacheDir, "lottie_network_cache"), file.parentFile)
        assertEquals("{}", file.readText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun trimOfAStraightPathToItsMiddleHalf() {
        val path = Path().apply { moveTo(0f, 0f); lineTo(100f, 0f) }
        val trim = KeyframeData(false, { 25f }, { 75f }, { 0f })
        val hidden = KeyframeData(true, { 0f }, { 10f }, { 0f })
        // The null entry and the keyframe flagged true are both skipped: applying the 0..10 trim
        // after the first one would shrink the line to 25..30, yet the bounds stay 25..75.
        AdCallbackRouter(0, arrayListOf(trim, null, hidden)).applyPathKeyframes(path)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        assertEquals(RectF(25f, 0f, 75f, 0f), bounds)
        // a quarter-turn offset moves 50..100 % to 75..125 %, which wraps to 75..100 plus 0..25
        val wrapping = Path().apply { moveTo(0f, 0f); lineTo(100f, 0f) }
        AdCallbackRouter(0, arrayListOf(KeyframeData(false, { 50f }, { 100f }, { 90f }))).applyPathKeyframes(wrapping)
        wrapping.computeBounds(bounds, true)
        assertEquals(RectF(0f, 0f, 100f, 0f), bounds)
        // PathMeasure without forceClosed measures only the first contour, so 25 is one of the two
        // 25-unit pieces, while the bounds cover both pieces across 0..100.
        assertEquals(25f, PathMeasure(wrapping, false).length, 0.01f)
    }

    @Test
    fun deviceIdFromTheReaderThenTheStoredOneThenZero() {
        val prefs = context.getSharedPreferences("ids", 0)
        // The router reads a stored id from these preferences when the reader gives nothing
        // usable.
        val router = AdCallbackRouter(0, prefs)
        val saved = AppHelper.registry.deviceInfo
        var id = "abc"
        // The registry's DeviceInfo is replaced with a reader that returns the mutable id, and the
        // original is restored in finally.
        AppHelper.registry.deviceInfo = object : DeviceInfo() {
            override fun readDeviceId() = id
        }
        try {
            assertEquals("abc", router.deviceId)
            id = ""
            // An empty reader id with nothing stored yields "0".
            assertEquals("0", router.deviceId)
            prefs.edit().putString("device_id", "stored").commit()
            // A reader id of "0" also counts as missing, so the stored value is returned.
            id = "0"
            assertEquals("stored", router.deviceId)
        } finally {
            AppHelper.registry.deviceInfo = saved
        }
    }

    @Test
    fun kind16AndType10Text() {
        assertEquals("<NULL>", ContextConstants.nullToken.toString())
        val future = FutureTask {}
        // A kind 10 relay wraps the future, and its toString names the future inside.
        val handle = AdEventRelay(10, future)
        assertEquals("DisposableFutureHandle[$future]", handle.toString())
        handle.cancelFuture()
        assertTrue(future.isCancelled)
    }

    @Test
    fun flowCollectedThroughBothRelays() {
        // The suspend block emits two values; wrapped first by a relay and then by a router, it
        // collects in emit order.
        val block: suspend FlowCollector<Any?>.() -> Unit = { emit(1); emit("two") }
        val router = AdCallbackRouter(0, AdEventRelay(0, block))
        assertEquals(listOf(1, "two"), runBlocking { router.toList() })
    }

    @Test
    fun postTasksRunsEachHolderOnce() {
        val ran = ArrayList<Any>()
        // The callback records each message's obj and returns true, marking the message handled.
        val handler = Handler(Looper.getMainLooper()) { ran += it.obj; true }
        val relay = AdEventRelay.createWithHandler(handler)
        @Suppress("UNCHECKED_CAST")
        (relay.target as ArrayList<Any>).add(HandlerTask(handler))
        relay.postTasks()
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, ran equals the list itself, so each element was posted once, in order.
        assertEquals(relay.target, ran)
    }

    @Test
    fun dataSourceChoice() {
        val on = AdConfig { true }
        val off = AdConfig { false }
        // A ready first item gives a TypedDataSource with viewType 2; an unready first item gives
        // another source type even when the second is ready.
        assertEquals(2, (AdEventRelay(0, listOf(on, off)).buildDataSource() as TypedDataSource).viewType)
        assertFalse(AdEventRelay(0, listOf(off, on)).buildDataSource() is TypedDataSource)
        // hasSingleReadyItem is true only for a one-item list whose item is ready.
        assertTrue(AdEventRelay(0, listOf(on)).hasSingleReadyItem())
        assertFalse(AdEventRelay(0, listOf(on, on)).hasSingleReadyItem())
        assertFalse(AdEventRelay(0, listOf(off)).hasSingleReadyItem())
    }
}
