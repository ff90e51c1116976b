/*
 * Keeps three exception names usable from this package by aliasing them to the types in the common
 * navigation package. Each alias is deprecated, with a replacement that points the IDE at the
 * common type, so existing imports still compile.
 */
package com.ibm.health.ui.navigation

@Deprecated(
    message = "Temporary solution to avoid adjusting imports.",
    replaceWith = ReplaceWith(
        "com.ibm.health.common.ui.navigation.BackNavigationException",
        "com.ibm.health.common.ui.navigation.BackNavigationException",
    )
)
/**
 * As typealiases, these add no new class, so catching or throwing an alias uses exactly the common
 * type.
 */
typealias BackNavigationException = com.ibm.health.common.ui.navigation.BackNavigationException

@Deprecated(
    message = "Temporary solution to avoid adjusting imports.",
    replaceWith = ReplaceWith(
        "com.ibm.health.common.ui.navigation.ExitScreenFlowException",
        "com.ibm.health.common.ui.navigation.ExitScreenFlowException",
    )
)
typealias ExitScreenFlowException = com.ibm.health.common.ui.navigation.ExitScreenFlowException

@Deprecated(
    message = "Temporary solution to avoid adjusting imports.",
    replaceWith = ReplaceWith(
        "com.ibm.health.common.ui.navigation.ScreenFlowCancellationException",
        "com.ibm.health.common.ui.navigation.ScreenFlowCancellationException",
    )
)
typealias ScreenFlowCancellationException = com.ibm.health.common.ui.navigation.ScreenFlowCancellationException
