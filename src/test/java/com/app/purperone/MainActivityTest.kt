/*
 * Starts MainActivity as the launcher would and checks its web view setup, the splash screen and
 * the no-internet round trip. Page events are raised by calling the installed WebViewClient
 * directly. The web view's shadow supplies the last loaded URL and the registered interfaces.
 */
package com.app.purperone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A minimal request that reports a main-frame GET, the only kind of request onReceivedError
     * reacts to.
     */
    private fun mainFrameRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun launcherStartsTheSiteWithTheBridgeAsksToNotifyAndTheSplashGoesWhenThePageHasFinished() {
        val activity = launchFromLauncher()
        val webView = MainActivity.mainWebView
        val splash = activity.findViewById<View>(R.id.splashscreen)!!

        assertEquals("https://music.example", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidMusicBridge") is AndroidMusicBridge)
        assertEquals(View.VISIBLE, splash.visibility)
        // The activity asks only on SDK levels from TIRAMISU up, so this assertion needs the test
        // to run at such a level. single() also fails if more than one permission was requested in
        // that call.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        shadowOf(webView).webViewClient.onPageFinished(webView, "https://music.example")
        assertEquals(View.GONE, splash.visibility)
    }

    @Test
    fun unreachableSiteOpensTheNoInternetScreenAndComingBackLoadsTheSiteAgain() {
        val activity = launchFromLauncher()
        val webView = MainActivity.mainWebView
        val client: WebViewClient = shadowOf(webView).webViewClient
        // The user had gone on to another page of the site when the connection dropped.
        webView.loadUrl("https://music.example/album/1")
        client.onReceivedError(webView, mainFrameRequest("https://music.example/album/1"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
        })

        // The launch goes through the activity result registry, so it is recorded as a start for
        // result, which receiveResult below answers.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(NoInternetActiviy::class.java.name, started.intent.component!!.className)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent())
        // Any result code reloads the main URL, even though the failure happened on a deeper page.
        // The user therefore lands back on the site's start.
        assertEquals("https://music.example", shadowOf(webView).lastLoadedUrl)
    }
}
