/*
 * Shared test tag names, plus positionalItem, which builds a tag from an index; for example, 2
 * gives "Item2".
 */
package com.ibm.health.ui.compose.utils

object HuiTestTags {
    const val Back = "Back"
    const val Continue = "Continue"
    const val Action = "Action"
    const val Cancel = "Cancel"
    const val Close = "Close"
    const val Filter = "Filter"
    const val Menu = "Menu"
    const val Content = "Content"
    const val ActionCard = "ActionCard"

    fun positionalItem(index: Int) = "Item$index"
}
