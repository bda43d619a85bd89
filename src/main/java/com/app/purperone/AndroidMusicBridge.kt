/*
 * Connects the page's player with MusicPlayerManager in both directions. The @JavascriptInterface
 * methods are called by page script under the name MainActivity registers this object with, and
 * they pass their arguments straight to the manager. Such calls arrive on a web view thread, not
 * the main thread. play, pause, next, previous and seekTo go the other way: each one runs a script
 * in the web view through run.
 */
package com.app.purperone

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * JavaScript-интерфейс страницы: плеер сайта сообщает о себе в MusicPlayerManager, а кнопки
 * медиа-сессии управляют плеером сайта.
 */
class AndroidMusicBridge(
    private val webView: WebView,
    private val musicPlayerManager: MusicPlayerManager
) {
    @JavascriptInterface
    fun updateTrackInfo(title: String, artist: String, imageUrl: String, duration: Long, trackId: String) =
        musicPlayerManager.updateTrackInfo(title, artist, imageUrl, duration, trackId)

    @JavascriptInterface
    fun updatePlaybackState(playing: Boolean) = musicPlayerManager.updatePlaybackState(playing)

    @JavascriptInterface
    fun updatePosition(position: Long, duration: Long) = musicPlayerManager.updatePosition(position, duration)

    @JavascriptInterface
    fun updatePlaylistInfo(index: Int, total: Int) = musicPlayerManager.updatePlaylistInfo(index, total)

    @JavascriptInterface
    fun onPlayerReady() = musicPlayerManager.onPlayerReady()

    @JavascriptInterface
    fun onPlaybackError(error: String) = musicPlayerManager.onPlaybackError(error)

    fun play() = run("var player = document.getElementsByTagName('audio')[0]; player.play(); PlayPause('play');")

    fun pause() = run("var player = document.getElementsByTagName('audio')[0]; player.pause(); PlayPause('pause');")

    fun next() = run("player_forward()")

    fun previous() = run("player_backward()")

    // The session counts in milliseconds, the audio element in seconds.
    fun seekTo(position: Long) = run("document.getElementsByTagName('audio')[0].currentTime = ${position / 1000.0};")

    /**
     * Each script is wrapped in a function that is called at once, so its var declarations stay
     * local to that call. No callback is passed, so any result is discarded.
     */
    private fun run(script: String) = webView.evaluateJavascript("(function() { $script })();", null)
}
