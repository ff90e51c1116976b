package com.ibm.health.common.ui.navigation

/**
 * Navigates back from a screen of a screen flow. The call never returns: the flow's code after it
 * is left through [BackNavigationException].
 */
interface BackNav {
    /** Goes back to this screen ([inclusive] = false) or to the one before it (true). */
    suspend operator fun invoke(inclusive: Boolean = true): Nothing
}

/** A pushed screen; popping removes it (if [pop]'s inclusive) and everything above it. */
interface BackStackEntry {
    suspend fun pop(inclusive: Boolean)
}
