/*
 * Stores composable lambdas as singletons. Two of them render DummyChips, and the other two wrap
 * those lambdas in HuiFlowGroup, one with its default arrangement and one centred horizontally.
 */
package com.ibm.health.ui.compose.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable

public object ComposableSingletons {
    internal val lambda1: @Composable() () -> Unit = {
        DummyChips()
    }

    internal val lambda2: @Composable() () -> Unit = {
        HuiFlowGroup(content = lambda1)
    }

    internal val lambda3: @Composable() () -> Unit = {
        DummyChips()
    }

    internal val lambda4: @Composable() () -> Unit = {
        HuiFlowGroup(
            horizontalArrangement = Arrangement.Center,
            content = lambda3
        )
    }
}
