/*
 * Reports one fixed interaction to any collector: the state flow starts with it, and both emit
 * methods ignore their argument and resend it.
 */
package com.ibm.health.ui.compose.common

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.MutableStateFlow

class StaticFocusInteractionSource(val state: Interaction) : MutableInteractionSource {
    override val interactions: MutableStateFlow<Interaction> = MutableStateFlow(state)

    override suspend fun emit(interaction: Interaction) {
        interactions.emit(state)
    }

    /**
     * A state flow's tryEmit never suspends or drops a value, so this always returns true.
     */
    override fun tryEmit(interaction: Interaction): Boolean {
        return interactions.tryEmit(state)
    }
}
