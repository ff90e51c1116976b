package com.ibm.health.ui.compose.component.bottomsheet

/*
    No-op object for the button container content
 */
private object BottomSheetButtonContainerNoOp : () -> (Unit) {
    /**
     * Empty on purpose; as an object, every use shares one instance.
     */
    override fun invoke() {}
}
