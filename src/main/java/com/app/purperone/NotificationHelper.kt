/*
 * Builds, posts and cancels the music player's media-style notification and implements
 * MusicNotificationHelper for MusicPlayerManager. The channel is created during construction,
 * before any notification can be posted. The previous, play/pause and next buttons send broadcasts
 * to NotificationActionReceiver, and tapping the body opens MainActivity. The play/pause icon and
 * the ongoing flag are read from the session controller, so the session state must be set before a
 * notification is built.
 */
package com.app.purperone

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class NotificationHelper(private val context: Context) : MusicNotificationHelper {
    companion object {
        /**
         * Every music notification uses this single ID, so each show replaces the last one and
         * cancel removes it.
         */
        private const val MUSIC_NOTIFICATION_ID = 1
    }

    private val channelId = "MusicPlayerChannel"

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // With low importance the channel makes no sound and does not pop up.
        val channel = NotificationChannel(
            channelId,
            "Music Player",
            NotificationManager.IMPORTANCE_LOW
        ).apply { setVibrationPattern(longArrayOf()) // Отключаем вибрацию
            enableVibration(true) // Включаем вибрацию, но с пустым паттерном = без вибрации

        }

        val notificationManager =  context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun createNotification(
        mediaSession: MediaSessionCompat,
        songTitle: String,

        icon: Bitmap?,
        songArtist: String
    ): Notification {


        // The controller's playback state supplies both the icon choice and the ongoing flag
        // below.
        val controller = mediaSession.controller


        // All four intents share request code 0 but differ in action, so the system keeps them as
        // separate pending intents.
        val prevIntent: PendingIntent = createPendingIntent("ACTION_PREVIOUS")
        val playPauseIntent: PendingIntent = createPendingIntent("ACTION_PLAY_PAUSE")
        val nextIntent: PendingIntent = createPendingIntent("ACTION_NEXT")
        val likeIntent: PendingIntent = createPendingIntent("ACTION_LIKE")

        val prevIcon: Int = R.drawable.ic_previous
        val nextIcon: Int = R.drawable.ic_next
        val likeIcon: Int = R.drawable.ic_play

        val playPauseIcon =
            if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }

        // Intent для открытия приложения при нажатии на уведомление
        val openAppIntent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one.
        val openAppPendingIntent = PendingIntent.getActivity(
            context,
            0,
            openAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.logo2)
            .setLargeIcon(icon)
            .setContentText(songArtist)
            .setSound(null) // Отключаем звук
            .setSilent(true) // Убираем вибрацию
            .setContentTitle(songTitle)
            .setOngoing(controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING)
            .addAction(NotificationCompat.Action(prevIcon, "prev", prevIntent))
            .addAction(NotificationCompat.Action(playPauseIcon, "play", playPauseIntent))
            .addAction(NotificationCompat.Action(nextIcon, "next", nextIntent))
            .setPriority(NotificationCompat.PRIORITY_MAX) // Повышаем приоритет
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // Показываем на экране блокировки
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(0, 1, 2)
            )
            .setContentIntent(openAppPendingIntent)
            .build()
    }

    /**
     * If POST_NOTIFICATIONS is not granted, the method returns without posting or reporting
     * anything.
     */
    fun showNotification(notification: Notification, notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(notificationId, notification)
    }

    fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    // The play/pause look comes from the session, which MusicPlayerManager updates before calling.
    override fun showNotification(
        mediaSession: MediaSessionCompat,
        title: String,
        artist: String,
        albumArt: Bitmap?,
        isPlaying: Boolean
    ) = showNotification(createNotification(mediaSession, title, albumArt, artist), MUSIC_NOTIFICATION_ID)

    override fun cancelNotification() = cancelNotification(MUSIC_NOTIFICATION_ID)

    /**
     * From Android S onward every pending intent must declare mutability, so FLAG_IMMUTABLE is
     * used there; older versions use FLAG_UPDATE_CURRENT.
     */
    private fun createPendingIntent(action: String): PendingIntent {
        val intent = Intent(context, NotificationActionReceiver::class.java).apply {
            this.action = action
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
