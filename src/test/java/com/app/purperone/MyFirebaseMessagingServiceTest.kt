/*
 * Checks how MyFirebaseMessagingService turns a push message into a notification. Messages are
 * delivered as the push service would deliver them, and the test reads back what the notification
 * manager holds. One test covers a full message: its title, text, channel, channel name, and the
 * tap that opens MainActivity. The other covers a data-only message, which shows nothing, and a
 * message with no title, which shows the app name instead.
 */
package com.app.purperone

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)

    // Delivers a message as the push service does: to the service that the manifest registers for it.
    private fun deliver(vararg fields: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
        fields.forEach { (key, value) -> intent.putExtra(key, value) }
        // single() fails unless exactly one service in the manifest handles the messaging action,
        // so a missing or duplicate registration shows up here.
        val service = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(service.name) as Class<Service>
        // create() followed by startCommand() runs onStartCommand, which builds a RemoteMessage
        // from the intent's extras and calls onMessageReceived.
        Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1)
    }

    /**
     * single() fails when no notification, or more than one, has been posted.
     */
    private fun shown(): Notification = notifications.allNotifications.single()

    @Test
    fun pushIsShownOnThePushChannelAndOpensTheApp() {
        deliver(RemoteMessage.NOTIFICATION_TITLE to "Новый релиз", RemoteMessage.NOTIFICATION_BODY to "Уже на сайте")

        val notification = shown()
        assertEquals("Новый релиз", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Уже на сайте", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        // The channel must be created with the second string resource as its visible name.
        assertEquals(app.getString(R.string.default_notification_channel_id2),
            manager.getNotificationChannel(notification.channelId).name)

        notification.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushWithoutTitleShowsTheAppNameAndDataOnlyShowsNothing() {
        deliver("track" to "42")
        assertTrue(notifications.allNotifications.isEmpty())

        deliver(RemoteMessage.NOTIFICATION_BODY to "Уже на сайте")
        assertEquals(app.getString(R.string.app_name), shown().extras.getString(Notification.EXTRA_TITLE))
    }
}
