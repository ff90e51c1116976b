package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.adapter

/**
 * Whether a selection list accepts one choice or several.
 */
enum class AnamnesisSelectionListType {
    SINGLE_CHOICE,
    MULTI_CHOICE
}
