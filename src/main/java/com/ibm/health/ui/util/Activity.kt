package com.ibm.health.ui.util

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.os.Build

/**
 * Starts the default launcher Activity.
 *
 * @throws LauncherActivityNotFoundException in case no launcher activity was found
 */
public fun Context.startLauncherActivity() { startActivity(getLauncherIntent()) }

/**
 * Constructs the launch intent to the default launcher Activity.
 */
fun Context.getLauncherIntent(): Intent = getLauncherIntent(packageName, FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
    ?: throw LauncherActivityNotFoundException()

/**
 * Returns an intent that can be used to launch the main activity of a package.
 *
 * The Android package manager is consulted to discover the main activity of the [packageName].
 * Subsequently, the correct Intent which can be launched using `startActivity` is returned to the caller.
 *
 * In case a [intentFlags] parameter is specified, it is added to the returned Intent in case it is not null. The following list contains some examples of such flags:
 *
 * - [FLAG_ACTIVITY_CLEAR_TASK](https://developer.android.com/reference/android/content/Intent.html#FLAG_ACTIVITY_CLEAR_TASK)
 * - [FLAG_ACTIVITY_CLEAR_TOP](https://developer.android.com/reference/android/content/Intent.html#FLAG_ACTIVITY_CLEAR_TOP)
 * - [FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET](https://developer.android.com/reference/android/content/Intent.html#FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
 * - [FLAG_ACTIVITY_NEW_DOCUMENT](https://developer.android.com/reference/android/content/Intent.html#FLAG_ACTIVITY_NEW_DOCUMENT)
 * - many more
 *
 * @param packageName name of the package the Launch Intent should be returned for
 * @param intentFlags optional intent flags added to the returned Intent
 * @return a Launch Intent for the specified package, `null` if the package is not found or no launch intent can be found for the package
 */
public fun Context.getLauncherIntent(packageName: String, intentFlags: Int? = null): Intent? =
    packageManager.getLaunchIntentForPackage(packageName)?.apply { intentFlags?.let(::addFlags) }

/**
 * Check whether this package is installed or not.
 * @param packageName package name
 * @return true if installed, otherwise false.
 */
fun Context.isPackageInstalled(packageName: String): Boolean {
    // Blank names fail with IllegalArgumentException before the package manager is queried.
    require(packageName.isNotBlank()) { "Parameter packageName should not be empty." }
    return try {
        // From API 33 the PackageInfoFlags overload replaces the int one; both request no extra
        // package details.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        else packageManager.getPackageInfo(packageName, 0)
        true
    } catch (ex: PackageManager.NameNotFoundException) {
        // Only NameNotFoundException maps to false; any other exception propagates to the caller.
        false
    }
}
