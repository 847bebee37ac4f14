/*
 * Drives FlashlightActivity against Robolectric's shadow CameraManager and checks the shadow's
 * torch mode and the flash icon's resource after taps and lifecycle steps. Each test registers
 * cameras, with or without a flash unit, before building the activity, so the activity sees them
 * when it starts. The icon helper reads which drawable resource the image view was last given.
 * Together the tests cover toggling with a tap debounce, turning the torch off on pause, and
 * closing when no camera has a flash.
 */
package com.norvinor.rule

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.norvinor.rule.activity.FlashlightActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

/** The flashlight on the shadow CameraManager. */
@RunWith(RobolectricTestRunner::class)
class FlashlightTest {
    /**
     * Looked up again on each access; its shadow holds the registered cameras and their torch
     * modes.
     */
    private val manager get() =
        RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)

    /**
     * Builds characteristics whose only set key is FLASH_INFO_AVAILABLE and registers them under
     * id.
     */
    private fun addCamera(id: String, flash: Boolean) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(manager).addCamera(id, chars)
    }

    /**
     * Resource id the icon's drawable was created from, so it can be compared with R.drawable
     * constants.
     */
    private fun icon(activity: FlashlightActivity) = shadowOf(activity.binding.flashIcon.drawable).createdFromResId

    @Test
    fun toggleSwitchesTorchAndIconAndDropsQuickTaps() {
        // Only camera "1" has a flash, and the torch is expected on "1", so the activity must pick
        // the flash-capable camera rather than the first id.
        addCamera("0", false)
        addCamera("1", true)
        val activity = Robolectric.buildActivity(FlashlightActivity::class.java).setup().get()
        assertEquals(R.drawable.ic_flash_off, icon(activity))
        activity.binding.secondButton.performClick()
        assertTrue(shadowOf(manager).getTorchMode("1"))
        assertEquals(R.drawable.ic_flash_on, icon(activity))

        // A tap within 100 ms of the last accepted one is dropped (the debounce reads wall time).
        activity.binding.secondButton.performClick()
        // Still on: the second tap came right after the first and was ignored.
        assertTrue(shadowOf(manager).getTorchMode("1"))

        // 120 ms is past the 100 ms window, so this tap is accepted and turns the torch off.
        Thread.sleep(120)
        activity.binding.secondButton.performClick()
        assertFalse(shadowOf(manager).getTorchMode("1"))
        assertEquals(R.drawable.ic_flash_off, icon(activity))
    }

    @Test
    fun pauseTurnsTorchOff() {
        addCamera("0", true)
        val controller = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        controller.get().binding.secondButton.performClick()
        assertTrue(shadowOf(manager).getTorchMode("0"))
        // pause() runs onPause, which must clear both the shadow torch mode and the activity's
        // torchOn flag.
        controller.pause()
        assertFalse(shadowOf(manager).getTorchMode("0"))
        assertFalse(controller.get().torchOn)
    }

    @Test
    fun noFlashToastsAndCloses() {
        // The only camera has no flash, so setup alone should show the toast and finish the
        // activity.
        addCamera("0", false)
        val activity = Robolectric.buildActivity(FlashlightActivity::class.java).setup().get()
        assertEquals("设备不支持手电筒功能", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
