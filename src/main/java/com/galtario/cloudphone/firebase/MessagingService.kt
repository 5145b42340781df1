/*
 * Receives Firebase Cloud Messaging callbacks and only logs the new token and each incoming
 * message through Timber.
 */
package com.galtario.cloudphone.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Firebase Messaging new token:${token}")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // notification is null for data-only messages, so title and body are then logged as null.
        Timber.d("message:Id${message.messageId} title:${message.notification?.title} body:${message.notification?.body}")
    }

}
