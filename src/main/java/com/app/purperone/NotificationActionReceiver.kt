/*
 * Turns taps on notification buttons into JavaScript calls in MainActivity's shared web view. An
 * intent with no action, an unknown action, or ACTION_LIKE does nothing.
 */
package com.app.purperone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val mainWebView = MainActivity.mainWebView
        val action = intent?.action ?: return

        when (action) {
            "ACTION_PREVIOUS" -> {
                mainWebView.evaluateJavascript("player_backward()", null)
            }
            "ACTION_PLAY_PAUSE" -> {
                // Toggles the first audio element on the page and reports the new state to the
                // page's PlayPause function with "play" or "pause".
                mainWebView.evaluateJavascript("(function() { var player = document.getElementsByTagName('audio')[0];" +
                        "if (player.paused) {player.play();PlayPause('play');} " +
                        "else {player.pause();PlayPause('pause');}})();", null)
            }
            "ACTION_NEXT" -> {
                mainWebView.evaluateJavascript("player_forward()", null)
            }
            "ACTION_LIKE" -> {
                // Добавить действие при нажатии на лайк

            }
        }
    }
}
