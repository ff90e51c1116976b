/*
 * Shows a number next to an icon and gives the pair a single accessibility description, built by
 * formatting the count into a template.
 */
package com.ibm.health.ui.compose.component.supplementaries

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.ibm.health.ui.compose.theme.HuiTheme

/** A count beside its [icon]; accessibility services read [descriptionTemplate] instead. */
@Composable
fun HuiCounter(
    count: Int,
    icon: @Composable () -> Unit,
    descriptionTemplate: String,
    modifier: Modifier = Modifier,
) {
    // clearAndSetSemantics drops the icon's and the text's own semantics; with the template "%d
    // messages" and a count of 3, a screen reader reads "3 messages".
    Row(
        modifier = modifier.clearAndSetSemantics { contentDescription = descriptionTemplate.format(count) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Text(text = count.toString(), style = HuiTheme.typography.support)
    }
}
