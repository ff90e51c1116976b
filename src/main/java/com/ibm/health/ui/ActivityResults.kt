/*
 * Provides a suspending way to start an intent and wait for its activity result. The function
 * registers a one-off launcher on the current activity's result registry under a random key and
 * launches the intent. It resumes the coroutine with the result and unregisters on every exit
 * path. The file also keeps a navigate-up flag that only setNavigateUpToInProgress writes.
 */
package com.ibm.health.ui

import androidx.activity.ComponentActivity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.IntentNav
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * File-private state shared by every caller in the process; only setNavigateUpToInProgress assigns
 * it.
 */
private var navigateUpToInProgress = false

/** Marks that the app is navigating up to an earlier activity. */
fun setNavigateUpToInProgress(inProgress: Boolean) {
    navigateUpToInProgress = inProgress
}

/** Starts [nav] from the current activity and suspends until its result arrives. */
suspend fun startIntentForResult(nav: IntentNav): ActivityResult {
    // Throws IllegalStateException when there is no current activity or it is not a
    // ComponentActivity.
    val activity = checkNotNull(ActivityNavigator().currentActivityOrNull as? ComponentActivity) { "No current activity" }
    return suspendCancellableCoroutine { continuation ->
        lateinit var launcher: ActivityResultLauncher<Intent>
        // A random key gives every call its own registry entry, and the keyed register is not tied
        // to a lifecycle, so each path must unregister.
        launcher = activity.activityResultRegistry.register(
            UUID.randomUUID().toString(),
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher.unregister()
            // The launcher is unregistered first, so the entry is gone before the caller
            // continues.
            continuation.resume(result)
        }
        // A cancelled wait also unregisters, so a later result is dropped.
        continuation.invokeOnCancellation { launcher.unregister() }
        try {
            launcher.launch(nav.build(activity))
        } catch (e: Exception) {
            // If building or launching the intent throws, the entry is removed and the error fails
            // the coroutine.
            launcher.unregister()
            throw e
        }
    }
}
