package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.compose.HuiScreen

/**
 * This interface combines [HuiScreen] with [ScreenResultType], so a screen can also return a value.
 */
interface HuiScreenWithResult<T : Any> : HuiScreen, ScreenResultType<T> {
    /**
     * Both parents define onError, so the HuiScreen version is chosen explicitly.
     */
    override fun onError(error: Throwable) {
        super<HuiScreen>.onError(error)
    }
}
