package com.ibm.health.ui.navigation

import kotlinx.coroutines.CoroutineScope

/**
 * nav is untyped, so callers must cast it to the navigator type they expect.
 */
class ScreenFlow(
    /**
     * The scope for UI operations.
     */
    val scope: CoroutineScope,
    val nav: Any,
)
