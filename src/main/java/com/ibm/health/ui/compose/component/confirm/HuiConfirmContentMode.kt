/*
 * Sealed choice of confirm content: either a title with a subtitle, or a single text value.
 */
package com.ibm.health.ui.compose.component.confirm

sealed class HuiConfirmContentMode {
    data class Title(val title: String, val subTitle: String) : HuiConfirmContentMode()

    data class Text(val value: String) : HuiConfirmContentMode()
}
