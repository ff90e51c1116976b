/*
 * Checks both routes by which a push's data reaches the engine. HealthEngine.instance is replaced
 * by a dynamic proxy that records the map given to each handleNotification call and returns
 * Continue for every call. A push that carries notification fields must post exactly one
 * notification whose content intent targets MainActivity, and must reach the engine only once that
 * activity is built from the intent. A data-only push must reach the engine straight from
 * onMessageReceived. The engine is forgotten after the test.
 */
package com.ibm.ega.capacitor

import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.android.utils.initAndroidDepsIfNeeded
import com.ibm.health.common.annotations.Continue
import com.ibm.health.contract.HealthEngine
import com.ibm.health.external.actions.notification.IBMHealthMessagingService
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** A push from FCM's call: the phone hands the app's messaging service a push; the engine gets the push's data. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * Maps passed to handleNotification, in call order.
     */
    private val handled = mutableListOf<Map<String, String>>()
    /**
     * Both pushes carry these two entries, and the assertions compare each recorded map with this
     * whole map.
     */
    private val data = mapOf("deeplinkData" to "ZW5jcnlwdGVkLWxpbms=", "type" to "DATA_EXCHANGE")

    private fun engineRecordingNotifications() {
        // Every call on the proxy returns Continue; only handleNotification is recorded.
        HealthEngine.instance = Proxy.newProxyInstance(HealthEngine::class.java.classLoader, arrayOf(HealthEngine::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "handleNotification") handled += args[0] as Map<String, String>
            Continue
        } as HealthEngine
    }

    /**
     * The three gcm.n. keys are set only when notification is true; the data entries go into both
     * kinds of push.
     */
    private fun push(notification: Boolean) = RemoteMessage(Bundle().apply {
        if (notification) {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New data"); putString("gcm.n.body", "Your insurer sent data")
        }
        data.forEach { (key, value) -> putString(key, value) }
    })

    @After
    fun after() = forgetEngine()

    @Test
    fun `a shown push opens MainActivity, which hands its data to the engine, and a data-only push goes there at once`() {
        initAndroidDepsIfNeeded(ApplicationProvider.getApplicationContext<Application>())
        // The application the program's shared objects were built with (the first test's).
        val application = androidDeps.application
        engineRecordingNotifications()

        IBMHealthMessagingService().onMessageReceived(push(notification = true))
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The intent the notification's PendingIntent was built from, which is what a tap would
        // deliver.
        val tapped = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tapped.component!!.className)
        // Showing the notification alone must not hand the data to the engine.
        assertEquals(emptyList<Map<String, String>>(), handled)
        // Robolectric's WebView is given a current package before the activity is set up.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.230" })
        // setup runs the activity's lifecycle up to resumed with the tapped intent; the data must
        // be recorded once by then.
        Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
        assertEquals(listOf(data), handled)

        IBMHealthMessagingService().onMessageReceived(push(notification = false))
        // The data-only push is handled without any activity, so it is appended straight away.
        assertEquals(listOf(data, data), handled)
    }
}
