package com.app.purperone

import android.app.Activity
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the activity of the manifest's launcher intent, as the home screen does. */
fun launchFromLauncher(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // This is null when the manifest declares no launcher activity, and !! then throws.
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(launcher.component!!.className) as Class<Activity>
    // setup() runs create, start and resume, as a launch from the home screen would.
    return Robolectric.buildActivity(activityClass, launcher).setup().get()
}

/**
 * The README's start command: starts the app in Robolectric and prints what its screen holds. Its
 * name keeps it out of the test command's run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = launchFromLauncher()
        val webView = MainActivity.mainWebView
        val splash = activity.findViewById<View>(R.id.splashscreen)!!
        fun shows(view: View) = if (view.visibility == View.VISIBLE) "shows" else "is gone"
        println("${activity.javaClass.simpleName} started")
        println("web view loaded ${shadowOf(webView).lastLoadedUrl}, JavaScript on: ${webView.settings.javaScriptEnabled}")
        println("splash ${shows(splash)}")
        // Robolectric loads no pages, so the finish is delivered by hand with the loaded URL.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        println("page finished: splash ${shows(splash)}")
    }
}
