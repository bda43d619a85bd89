package com.app.purperone

import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat

/**
 * Media notification as MusicPlayerManager sees it; NotificationHelper builds and shows it.
 */
interface MusicNotificationHelper {
    /**
     * albumArt is nullable, so a notification can be shown without art.
     */
    fun showNotification(
        mediaSession: MediaSessionCompat,
        title: String,
        artist: String,
        albumArt: Bitmap?,
        isPlaying: Boolean
    )

    fun cancelNotification()
}
