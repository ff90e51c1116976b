/*
 * Wraps Material's DropdownMenu so each menu gets the theme's secondary background; the state,
 * dismissal, popup properties and content are passed through unchanged.
 */
package com.ibm.health.ui.compose.component.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties
import com.ibm.health.ui.compose.theme.HuiTheme

/** A menu that drops down below its anchor while [expanded], in the HUI colours. */
@Composable
fun HuiDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The popup properties default to focusable, so the menu takes key input and a back press
    // dismisses it through onDismissRequest.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier.background(HuiTheme.colors.background.backgroundSecondary),
        properties = properties,
        content = content,
    )
}
