/*
 * Requests for the sheet's action button; SingleChoice hides the button, and each other state maps
 * to a FabState.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.basic

sealed class AnamnesisViewState {
    object Loading : AnamnesisViewState()
    object Submit : AnamnesisViewState()
    class ActionText(val text: String, val enabled: Boolean = true) : AnamnesisViewState()
    object Cancel : AnamnesisViewState()
    object Invalid : AnamnesisViewState()
    object SingleChoice : AnamnesisViewState()
}
