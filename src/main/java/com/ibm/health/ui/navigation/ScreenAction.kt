package com.ibm.health.ui.navigation

import java.io.Serializable

/**
 * The outcome of a screen step. It is Serializable, so it can be stored as serialized data.
 */
sealed interface ScreenAction : Serializable {
    /**
     * Continue with the screen flow.
     */
    object Continue : ScreenAction

    /**
     * The flow has been aborted by the user and should be exited.
     */
    object Close : ScreenAction
}
