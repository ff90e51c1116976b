package com.ibm.health.ui.compose.component.bottomsheet

/*
    Initial no-op callbacks for the HuiBottomSheet
 */
private object HuiBottomSheetNoOp3 : () -> (Unit) {
    /**
     * Does nothing; a shared singleton passed where no callback is needed.
     */
    override fun invoke() {}
}
