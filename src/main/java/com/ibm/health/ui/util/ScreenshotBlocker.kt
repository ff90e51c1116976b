/*
 * Sets FLAG_SECURE on each activity's window as the activity is created, unless the app is
 * debuggable or the resource flag is false. The flag is read from each activity's own resources.
 */
package com.ibm.health.ui.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import com.ibm.health.common.android.utils.DefaultActivityLifecycleCallbacks
import com.ibm.health.common.android.utils.isDebuggable
import com.ibm.health.ui.R

/**
 * If requested in resources (ega_disable_screenshots), block screenshots and recording for all
 * screens while the app is running.
 */
object ScreenshotBlocker : DefaultActivityLifecycleCallbacks() {

    private lateinit var application: Application

    fun install(application: Application) {
        // install must run before any activity is created, because onActivityCreated reads this
        // lateinit field and would throw if it were unset.
        this.application = application
        // Avoid repeated registration
        runCatching { application.unregisterActivityLifecycleCallbacks(this) }
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!application.isDebuggable && activity.resources.getBoolean(R.bool.ega_disable_screenshots)) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
