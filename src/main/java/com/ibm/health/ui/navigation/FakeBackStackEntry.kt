/*
 * A BackStackEntry placeholder whose pop always fails with an error.
 */
package com.ibm.health.ui.navigation

import com.ibm.health.common.ui.navigation.BackStackEntry

internal object FakeBackStackEntry : BackStackEntry {
    override suspend fun pop(inclusive: Boolean) {
        error("This is just a fake")
    }
}
