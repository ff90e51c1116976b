package com.ibm.ega.capacitor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.ibm.ega.app.backend.BackendServer
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWebView

/**
 * What surrounds the program on a phone, under Robolectric: the backend stand-in on a loopback port (named in
 * `ega.backend` before the program's first HTTP use), a WebView, [MainActivity] with its Capacitor bridge, the web
 * page's plugin calls (the JSON messages its JS posts to the bridge's `androidBridge`), and the system's part in
 * activities: each activity the program starts is launched, and a finished one hands its result to the one below.
 * The key store is [SoftwareKeyStore], fresh for each host.
 */
internal class EgaHost {
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val notLaunched = mutableSetOf<ActivityController<out Activity>>()
    private var callbackIds = 0

    init {
        if (System.getProperty("ega.backend") == null) {
            System.setProperty("ega.backend", "http://127.0.0.1:${BackendServer.start(0)}")
        }
        SoftwareKeyStore.install()
        // The user lets the program use the camera (the device named by ega.camera, if any) when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // As when a phone starts the app's process: the manifest's content providers come up first (Firebase's init).
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.sortedByDescending { it.initOrder }
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority.substringBefore(';'))?.close() }
        // Frames come as the clock goes (settle), not one after another at once: an endless animation would never end.
        ShadowChoreographer.setPaused(true)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            versionName = "120.0.6099.230"
        })
        controllers += Robolectric.buildActivity(MainActivity::class.java).setup()
        current = this
    }

    val main: MainActivity get() = controllers.first().get() as MainActivity

    /** The activities running, the first started (MainActivity) first. */
    val activities: List<Activity> get() = controllers.map { it.get() }

    private val webView get() = shadowOf(main.bridge.webView)

    /** The page's `Capacitor.Plugins.EgaPlugin[method](options)`; returns the call's callback id. */
    fun call(method: String, options: JSObject): String {
        val callbackId = (++callbackIds).toString()
        (webView.getJavascriptInterface("androidBridge") as MessageHandler).postMessage(
            JSObject().put("type", "message").put("callbackId", callbackId).put("pluginId", "EgaPlugin")
                .put("methodName", method).put("options", options).toString()
        )
        return callbackId
    }

    private val sent = mutableListOf<String>()

    /** The messages the bridge sent the page while the host settled, oldest first. */
    val messages: List<JSObject> get() = sent.map { JSObject(it.substringAfter("fromNative(").removeSuffix(")")) }

    /** The last message the bridge sent the page (`window.Capacitor.fromNative(message)`). */
    val lastMessage: JSObject?
        get() = webView.lastEvaluatedJavascript?.let { JSObject(it.substringAfter("fromNative(").removeSuffix(")")) }

    /**
     * Runs the main thread, its clock going with the real one, and follows the activities until neither they nor
     * the screen's text changed for [quietMillis].
     */
    fun settle(quietMillis: Long = 3_000, maxMillis: Long = 120_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        var last = quietSince
        var shown = ""
        while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // The clock goes with the real one task by task, so that, as on a phone, a delay the code works out from
            // the real clock never ends early; at most 200 ms of tasks a step, so frames that keep coming don't hold it.
            val stepEnd = System.currentTimeMillis() + 200
            do {
                val now = System.currentTimeMillis()
                ShadowSystemClock.advanceBy(Duration.ofMillis(now - last))
                last = now
                if (looper.isIdle) break
                looper.runOneTask()
                // A task may send the page a message that the next one covers (an answer, then the resume event).
                webView.lastEvaluatedJavascript?.takeIf { it.contains("fromNative(") && it != sent.lastOrNull() }?.let { sent += it }
            } while (now < stepEnd)
            val now = System.currentTimeMillis()
            val text = screenText()
            webView.lastEvaluatedJavascript?.takeIf { it.contains("fromNative(") && it != sent.lastOrNull() }?.let { sent += it }
            if (followActivities() || text != shown) quietSince = now
            shown = text
        }
    }

    /**
     * As on a phone, of the activities started in one go the last comes on top and is launched; those beneath it are
     * launched when they come to the top.
     */
    private fun followActivities(): Boolean {
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val ours = started.asReversed().filter { it.component != null }
        toOtherApps += started.filter { it.component == null }
        ours.forEach { intent ->
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
            controllers += Robolectric.buildActivity(activityClass, intent).also { notLaunched += it }
        }
        // As on a phone, the launch comes after the main thread's tasks that were queued before the start.
        if (ours.isNotEmpty()) shadowOf(Looper.getMainLooper()).idle()
        if (ours.isNotEmpty()) controllers.last().setup().also { notLaunched -= it }
        if (started.isNotEmpty()) return true
        val finished = (1 until controllers.size).firstOrNull { controllers[it].get().isFinishing } ?: return false
        val controller = controllers.removeAt(finished)
        val activity = shadowOf(controller.get())
        // One finished before it was launched (an up navigation finishes all above its target) was never created.
        if (!notLaunched.remove(controller)) controller.pause().stop().destroy()
        val uncovered = controllers.last().takeIf { finished == controllers.size }
        val firstLaunch = uncovered != null && notLaunched.remove(uncovered)
        if (firstLaunch) uncovered!!.setup()
        // An activity started without a result has none to hand back.
        runCatching { shadowOf(controllers[finished - 1].get()).receiveResult(controller.intent, activity.resultCode, activity.resultIntent) }
        // The activity that comes to the front again restarts (it was covered, so stopped) and resumes, with the
        // intent of an up navigation to it if there is one.
        if (uncovered != null && !firstLaunch && !uncovered.get().isFinishing) {
            uncovered.pause().stop()
            if (upTarget === uncovered) uncovered.newIntent(upIntent).also { upTarget = null }
            uncovered.restart().resume()
        }
        return true
    }

    /** The intents the program started for other apps (a share, a viewer), which the host doesn't launch. */
    val toOtherApps = mutableListOf<Intent>()

    private var upTarget: ActivityController<out Activity>? = null
    private var upIntent: Intent? = null

    /**
     * The phone's part in [Activity.navigateUpTo]: the activities above the nearest one of the intent's class finish,
     * and that one (single top, as the code's targets are) gets the intent; false when there is none.
     */
    fun navigateUpTo(from: Activity, intent: Intent): Boolean {
        val target = controllers.indexOfLast { it.get().javaClass.name == intent.component?.className && it.get() !== from }
        if (target < 0) return false
        upTarget = controllers[target]
        upIntent = intent
        controllers.drop(target + 1).forEach { it.get().finish() }
        return true
    }

    companion object {
        /** The host of the running test, for [UpNavigationShadow]. */
        var current: EgaHost? = null
    }

    /** The windows on the screen, bottom first: the top activity's and the dialogs and sheets above it. */
    private val windows: List<View>
        get() {
            val views = WindowManagerGlobal.getInstance().windowViews
            return views.drop(views.indexOf(activities.last().window.decorView).coerceAtLeast(0))
        }

    /** The text the screen shows: text views and Compose text, in drawing order. */
    fun screenText(): String = buildString { windows.forEach { appendTexts(it) } }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun StringBuilder.appendTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) appendLine(view.text)
        // A Compose view lays out what changed (a lazy list's new items) when the phone draws its frame; Robolectric draws no
        // window, so the host lays it out here, as the next frame would, before it reads the screen.
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is RootForTest) appendTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) appendTexts(view.getChildAt(i))
    }

    private fun StringBuilder.appendTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { appendLine(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { appendLine(it.text) }
        node.children.forEach { appendTexts(it) }
    }

    /** Draws the screen's windows, each at its place, into a PNG. */
    fun screenshot(png: File) {
        val screen = windows.first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val location = IntArray(2)
        windows.forEach {
            it.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        png.absoluteFile.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Robolectric leaves [Activity.navigateUpTo] to a system service it lacks (it answers false): the host does the phone's part. */
@Implements(Activity::class)
class UpNavigationShadow : ShadowActivity() {
    @Implementation
    protected fun navigateUpTo(upIntent: Intent): Boolean = EgaHost.current?.navigateUpTo(realActivity, upIntent) ?: false
}
