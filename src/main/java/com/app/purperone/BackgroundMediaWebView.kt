package com.app.purperone

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/**
 * WebView для activity_main, который не останавливает воспроизведение, когда окно приложения скрыто.
 */
class BackgroundMediaWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    // The page is always told that its window is visible, so hiding the app doesn't pause its media.
    override fun onWindowVisibilityChanged(visibility: Int) {
        // super still runs; only the value it gets is replaced, so the engine never sees GONE or
        // INVISIBLE.
        super.onWindowVisibilityChanged(View.VISIBLE)
    }
}
