/*
 * Adapts a Unit-returning click lambda to a Boolean semantics action that always reports the click
 * as handled.
 */
package com.ibm.health.ui.compose.component.button

internal class HuiButtonButtonModifier1111(private val onClick: () -> Unit) : () -> Boolean {
    override fun invoke():Boolean {
        onClick.invoke()
        return true
    }
}
