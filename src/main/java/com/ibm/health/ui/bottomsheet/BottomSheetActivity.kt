package com.ibm.health.ui.bottomsheet

/**
 * Interface implemented by Activities/Fragments which require specific handling for plug-in containers.
 */
interface BottomSheetActivity : RefreshListener {

    /**
     * Selects the tab with the provided [tabToOpen] ID. A [tabToOpen] of `null` should clear the selection.
     */
    fun selectTab(tabToOpen: String?) = Unit
}
