package com.ibm.health.ui.compose.component.bottomsheet

/*
    Bottom sheet states
 */
enum class HuiBottomSheetState {
    /**
     * Declaration order sets ordinals, so reordering changes ordinal and compareTo results.
     */
    EXPANDED,
    COLLAPSED,
    POPPED;
}
