/*
 * Hosts the site in a web view and wires it to a media session. onCreate configures the web view,
 * builds the session, MusicPlayerManager and AndroidMusicBridge, gives the bridge to both the
 * manager and the page, then loads the site. The splash layout covers the page until a page
 * finishes loading. A failed main-frame load opens NoInternetActiviy, and coming back from it
 * reloads the site. The web view is kept in a companion field so other classes can reach it, and
 * onDestroy releases the manager.
 */
package com.app.purperone

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.app.purperone.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    companion object {
        private const val MAIN_URL = "https://music.example"

        /** The page's web view, for NotificationActionReceiver. */
        @SuppressLint("StaticFieldLeak")
        lateinit var mainWebView: WebView
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var musicPlayerManager: MusicPlayerManager

    // Coming back from the no-internet screen loads the site again.
    private val noInternetScreen = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mainWebView.loadUrl(MAIN_URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The companion field is assigned here, before anything reads it; reading a lateinit field
        // earlier throws. Each new activity instance replaces it with its own web view.
        mainWebView = binding.mainWebView
        mainWebView.settings.javaScriptEnabled = true
        mainWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.splashscreen.root.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed load of the page itself opens the error screen. Failed
                // subresources such as images or scripts are ignored.
                if (request.isForMainFrame) {
                    noInternetScreen.launch(Intent(this@MainActivity, NoInternetActiviy::class.java))
                }
            }
        }

        val mediaSession = MediaSessionCompat(this, "PurperOne")
        musicPlayerManager = MusicPlayerManager(this, mediaSession, NotificationHelper(this))
        val bridge = AndroidMusicBridge(mainWebView, musicPlayerManager)
        // The manager holds the bridge so that media-session commands can reach the page.
        musicPlayerManager.setBridge(bridge)
        // This is registered before loadUrl because a web view exposes an added interface only to
        // pages loaded after the call.
        mainWebView.addJavascriptInterface(bridge, "AndroidMusicBridge")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }

        mainWebView.loadUrl(MAIN_URL)
    }

    override fun onDestroy() {
        musicPlayerManager.release()
        super.onDestroy()
    }
}
