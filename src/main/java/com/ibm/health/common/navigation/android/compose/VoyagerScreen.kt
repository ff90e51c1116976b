/*
 * Wraps a ComposeDestination as a parcelable Voyager screen, so it can be saved and restored with
 * navigator state. On composition it provides itself through LocalCurrentScreen, logs start and
 * stop unless a fragment navigator shows it, and builds the destination once. It then renders that
 * destination under the allowBack setting, adding overlay and bottom sheet navigators around it
 * only under the root navigator.
 */
package com.ibm.health.common.navigation.android.compose

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import cafe.adriel.voyager.androidx.AndroidScreen
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.ComposeDestination
import com.ibm.health.common.navigation.android.compose.bottomsheet.BottomSheetNavigator
import com.ibm.health.common.navigation.android.compose.navigator.LocalCurrentScreen
import com.ibm.health.common.navigation.android.compose.overlay.HuiOverlayNavigator
import com.ibm.health.ui.compose.component.button.WithAllowBack
import kotlinx.parcelize.Parcelize

@Parcelize
class VoyagerScreen(
    val composeDestination: ComposeDestination,
    val allowBack: Boolean
) : AndroidScreen(), Parcelable {

    @Composable
    override fun Content() {
        //Need to expose this screen to Compose via Composition Local
        CompositionLocalProvider(
            LocalCurrentScreen provides this,
        ) {

            TrackScreen()

            // remember keeps the built screen across recompositions, so build runs once per entry
            // into composition rather than on every recomposition.
            val huiScreen = remember {
                composeDestination.build()
            }

            // Under the root navigator the content is nested inside overlay and bottom sheet
            // navigators; any other navigator type renders it with only the back setting.
            if (LocalNavigatorType.current == NavigatorType.ROOT) {
                HuiOverlayNavigator {
                    BottomSheetNavigator {
                        WithAllowBack(allowBack) {
                            huiScreen.Content()
                        }
                    }
                }
            } else {
                WithAllowBack(allowBack) {
                    huiScreen.Content()
                }
            }
        }
    }

    @Composable
    private fun TrackScreen() {
        val composableNavigator = LocalNavigator.current
        if (composableNavigator.type == com.ibm.health.common.navigation.android.NavigatorType.FRAGMENT) {
            // Screens shown by a fragment navigator are not tracked here
            return
        }

        // Keying on Unit runs the effect once on entering composition and disposes it on leaving,
        // pairing each start log with one stop log.
        DisposableEffect(Unit) {
            Lumber.d { "onScreenStarted, $composeDestination" }

            onDispose {
                Lumber.d { "onScreenStopped, $composeDestination" }
            }
        }
    }

    override fun toString() = "Screen($key, $composeDestination)"
}
