package com.ibm.health.common.navigation.android.compose

import androidx.compose.runtime.Composable
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.delegateErrorToActivity

/**
 * Screen interface used in combination with composition to define a screen which will be
 * rendered as a full UI screen.
 *
 */
interface HuiScreen : BaseEvents {
    @Composable
    fun Content()

    /**
     * By default, errors are passed on to the activity.
     */
    override fun onError(error: Throwable) {
        delegateErrorToActivity(error)
    }
}
