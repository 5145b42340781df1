/*
 * Checks that the manifest sends the Firebase messaging action to MessagingService and to no other
 * service, then calls that service directly with two messages and a new token and compares the
 * lines it logs through Timber. The recording tree is planted only after the manifest check and is
 * uprooted in tearDown. The expected list is therefore built only from what the service logged
 * during these calls.
 */
package com.galtario.cloudphone.firebase

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/**
 * A push message reaches the service the manifest registers for Firebase Cloud Messaging.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    /**
     * Collects every Timber message while the tree is planted. The assertion keeps only the
     * service's own lines, so other logging does not disturb the order check.
     */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @After
    fun tearDown() {
        // Timber's forest is global, so without this the tree would keep recording for later tests
        // in the same process.
        Timber.uproot(tree)
    }

    @Test
    fun pushMessageAndNewTokenAreHandled() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Asks the package manager which services of this package answer the messaging intent. The
        // list must hold exactly MessagingService's class name.
        val found = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0
        )
        assertEquals(listOf(MessagingService::class.java.name), found.map { it.serviceInfo.name })

        Timber.plant(tree)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // This message carries notification keys, and the expected log line shows its title and
        // body together with its message id after "Id".
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Free hour")
            putString("gcm.n.body", "Play now")
        }))
        // A data-only message has no notification part.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-2")
            putString("level", "3")
        }))
        service.onNewToken("token-1")

        assertEquals(
            listOf(
                "message:Idm-1 title:Free hour body:Play now",
                "message:Idm-2 title:null body:null",
                "Firebase Messaging new token:token-1",
            ),
            logged.filter { it.startsWith("message:") || it.startsWith("Firebase Messaging") }
        )
    }
}
