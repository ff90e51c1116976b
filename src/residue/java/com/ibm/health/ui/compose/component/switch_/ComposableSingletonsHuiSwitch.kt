/*
 * Keeps three composable lambdas, each drawing the default person icon, as object fields so each
 * is built once and reused.
 */
package com.ibm.health.ui.compose.component.switch_

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared person icon content used by the HuiSwitch composables.
object `ComposableSingletons$HuiSwitchKt` {
    internal val `lambda-1` = composableLambdaInstance(-231690510, false) @Composable {
        // A null content description leaves the icon without an accessibility label, so it counts
        // as decorative.
        Icon(Icons.Default.Person, null)
    }

    internal val `lambda-2` = composableLambdaInstance(-2104904047, false) @Composable {
        Icon(Icons.Default.Person, null)
    }

    /**
     * Identical content to the two lambdas above, but a distinct instance.
     */
    internal val `lambda-3` = composableLambdaInstance(865389934, false) @Composable {
        Icon(Icons.Default.Person, null)
    }
}
