/*
 * An immutable pair of boolean dispose flags, both true by default.
 */
package com.ibm.health.common.navigation.android.compose.navigator

public data class NavigatorDisposeBehavior(
    val disposeNestedNavigators: Boolean = true,
    val disposeSteps: Boolean = true,
)
