// Stand-in for Firebase Messaging's RemoteMessage, which no registry here serves: just the members
// that MyFirebaseMessagingService uses. A message is the extras of the intent that delivers it; it
// has a notification part when it carries NOTIFICATION_TITLE or NOTIFICATION_BODY, else it is
// data only.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {

    companion object {
        /**
         * Real Firebase reads gcm.n.-prefixed keys, not these.
         */
        const val NOTIFICATION_TITLE = "notification.title"
        const val NOTIFICATION_BODY = "notification.body"
    }

    class Notification(val title: String?, val body: String?)

    val notification: Notification?
        get() = if (extras.containsKey(NOTIFICATION_TITLE) || extras.containsKey(NOTIFICATION_BODY)) {
            Notification(extras.getString(NOTIFICATION_TITLE), extras.getString(NOTIFICATION_BODY))
        } else {
            null
        }
}
