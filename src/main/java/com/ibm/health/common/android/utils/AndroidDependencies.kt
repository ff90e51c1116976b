package com.ibm.health.common.android.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.DimenRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * What the shared Android code needs from the app: the [application], its resources and the
 * activity in front.
 */
abstract class AndroidDependencies {
    abstract val application: Application

    abstract fun currentActivityOrNull(): FragmentActivity?

    open val resourceProvider: ResourceProvider by lazy { ContextResourceProvider(application) }
}

/** Set once at startup (see [initAndroidDepsIfNeeded]). */
lateinit var androidDeps: AndroidDependencies

/**
 * Sets [androidDeps] for [application] unless the app has set them already; the current activity
 * is tracked through the activity lifecycle.
 */
fun initAndroidDepsIfNeeded(application: Application) {
    if (::androidDeps.isInitialized) return
    val tracker = CurrentActivityTracker()
    application.registerActivityLifecycleCallbacks(tracker)
    androidDeps = object : AndroidDependencies() {
        override val application: Application = application
        override fun currentActivityOrNull(): FragmentActivity? = tracker.current?.get() as? FragmentActivity
    }
}

private class CurrentActivityTracker : DefaultActivityLifecycleCallbacks() {
    var current: WeakReference<Activity>? = null

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}

/** [Application.ActivityLifecycleCallbacks] that do nothing unless overridden. */
abstract class DefaultActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Texts and dimensions from the app's resources. */
interface ResourceProvider {
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String
    fun getDimensionPixelSize(@DimenRes id: Int): Int
}

private class ContextResourceProvider(private val context: Context) : ResourceProvider {
    override fun getString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    override fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)
}

/** The app's version name. */
val appVersion: String
    get() = androidDeps.application.run { packageManager.getPackageInfo(packageName, 0).versionName.orEmpty() }

/** The app's package name. */
val packageName: String get() = androidDeps.application.packageName

/** Whether the app is a debuggable build. */
val Context.isDebuggable: Boolean get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/** Gives the device's own locale, which the app's locale settings don't change. */
object LocaleContextWrapper {
    fun getOriginalLocale(fallback: Locale): Locale =
        Resources.getSystem().configuration.locales.takeIf { !it.isEmpty }?.get(0) ?: fallback
}

/** The intents delivered to the current activity's `onNewIntent` while collected. */
val onNewIntentEvents: Flow<Intent> = callbackFlow {
    val activity = androidDeps.currentActivityOrNull()
    val listener = Consumer<Intent> { trySend(it) }
    activity?.addOnNewIntentListener(listener)
    awaitClose { activity?.removeOnNewIntentListener(listener) }
}
