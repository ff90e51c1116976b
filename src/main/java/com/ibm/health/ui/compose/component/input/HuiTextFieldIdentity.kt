/*
 * Text filter that returns its input string unchanged.
 */
package com.ibm.health.ui.compose.component.input

private class HuiTextFieldIdentity : Function1<String, String> {
    override fun invoke(input: String) = input
}
