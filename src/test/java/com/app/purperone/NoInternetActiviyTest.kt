/*
 * Checks the no-internet screen against simulated network states. Its Lottie animation must load.
 * While neither wifi nor mobile is connected, the retry button shows a toast and the screen stays;
 * once either is connected, retry finishes the activity. Network states are set on the shadowed
 * ConnectivityManager before or between clicks, so each click sees the state in force at that
 * moment.
 */
package com.app.purperone

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoInternetActiviyTest {
    private val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))

    /**
     * Replaces the network info kept for that type, so a later call for the same type overrides an
     * earlier one.
     */
    private fun connect(type: Int, connected: Boolean) = network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
        null, type, 0, true, if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))

    @Test
    fun playsTheAnimationAndRetryClosesOnlyWithWifiOrMobile() {
        connect(ConnectivityManager.TYPE_WIFI, false)
        connect(ConnectivityManager.TYPE_MOBILE, false)
        val activity = Robolectric.buildActivity(NoInternetActiviy::class.java).setup().get()
        val animation = activity.findViewById<LottieAnimationView>(R.id.noInternetAnim)!!
        // The animation loads asynchronously, so this polls up to 400 times. Each round runs
        // posted main-looper work and sleeps 25 ms, about 10 seconds in all, before the assertion
        // below.
        for (i in 0 until 400) {
            if (animation.composition != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertNotNull(animation.composition)
        val retry = activity.findViewById<android.view.View>(R.id.retry_button)!!

        retry.performClick()
        assertEquals("Нет интернет соединения", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Only mobile becomes connected while wifi stays down, which shows that one network is
        // enough.
        connect(ConnectivityManager.TYPE_MOBILE, true)
        retry.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun retryWithWifiAloneCloses() {
        connect(ConnectivityManager.TYPE_MOBILE, false)
        connect(ConnectivityManager.TYPE_WIFI, true)
        val activity = Robolectric.buildActivity(NoInternetActiviy::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.retry_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
