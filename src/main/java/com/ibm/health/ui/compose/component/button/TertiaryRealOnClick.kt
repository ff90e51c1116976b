package com.ibm.health.ui.compose.component.button

object TertiaryRealOnClick : () -> Unit {

    /**
     * Does nothing on purpose. One shared instance serves as an empty click handler.
     */
    override fun invoke() {
        // No operation required
    }
}
