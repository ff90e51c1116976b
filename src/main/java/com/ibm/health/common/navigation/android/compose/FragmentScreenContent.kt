/*
 * Hosts a fragment destination inside Compose: it builds the fragment once for each destination,
 * adds it to the navigator's fragment manager in a container view made by AndroidView, and removes
 * it again when the composition leaves it.
 */
package com.ibm.health.common.navigation.android.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import com.ibm.health.common.navigation.android.FragmentDestination

/** Shows the fragment of [destination] inside the composition, in the navigator's fragment manager. */
@Composable
fun FragmentScreenContent(destination: FragmentDestination) {
    val fragmentManager = LocalNavigator.current.fragmentManager
    val context = LocalContext.current
    // Remembered, so the container keeps the id the fragment was committed into across
    // recompositions.
    val containerId = remember { View.generateViewId() }
    val fragment = remember(destination) { destination.build() }
    // A new fragment recreates the AndroidView, so the factory runs again for it.
    key(fragment) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {
                FragmentContainerView(context).apply {
                    id = containerId
                    // The check keeps an already added fragment from being committed a second
                    // time.
                    if (!fragment.isAdded) fragmentManager.commit { replace(containerId, fragment) }
                }
            },
        )
    }
    DisposableEffect(fragment) {
        onDispose {
            // Skipped once state is saved, because committing after that point throws
            // IllegalStateException.
            if (fragment.isAdded && !fragmentManager.isStateSaved) {
                fragmentManager.commitNow { remove(fragment) }
            }
        }
    }
}
