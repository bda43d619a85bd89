/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. Only messages that
 * carry a notification payload are shown; data-only messages are dropped. Tapping the notification
 * opens MainActivity. Token refreshes are only logged.
 */
package com.app.purperone

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FCMToken", "Refreshed token received")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Проверяем, есть ли уведомление
        remoteMessage.notification?.let {
            // A missing title falls back to the app name, and a null body leaves the notification
            // without text.
            showNotification(it.title ?: getString(R.string.app_name), it.body)
        }
    }

    private fun showNotification(title: String, message: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("notification_data", "some_data_here")
        }

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for this activity intent, so an
        // older push notification's tap uses the newest extras.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo2) // Убедись, что этот ресурс существует
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSound(defaultSoundUri) // ← включаем системный звук
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            channelId,
            getString(R.string.default_notification_channel_id2),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // The channel is created before every post, and re-creating an existing channel ID leaves
        // the existing channel unchanged.
        notificationManager.createNotificationChannel(channel)

        // The fixed ID 0 means each new push replaces the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

}
