package com.ibm.health.common.navigation.android.results

import cafe.adriel.voyager.core.screen.Screen

/**
 * A screen that returns a result.
 */
interface ScreenWithResult<T : ScreenResult> : Screen
