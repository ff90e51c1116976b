/*
 * Shows a label above a value in a column aligned to the top and start, with the label in the
 * theme's h7 style and the value in body2. The String overload converts both strings to
 * AnnotatedString and passes them to the AnnotatedString overload. The third overload shows the
 * value through LinkSupportingText, which receives onUrlClick. When mergeSemantics is true, the
 * column merges its children's semantics, so label and value become one accessibility node.
 */
package com.ibm.health.ui.compose.component.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import com.ibm.health.ui.compose.theme.HuiTheme

@Composable
fun HuiDetailText(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    mergeSemantics: Boolean = true,
) {
    HuiDetailText(
        modifier = modifier,
        label = label.toAnnotatedString(),
        value = value.toAnnotatedString(),
        mergeSemantics = mergeSemantics,
    )
}

@Composable
fun HuiDetailText(
    modifier: Modifier = Modifier,
    label: AnnotatedString,
    value: AnnotatedString,
    mergeSemantics: Boolean = true,
) {
    Column(
        modifier = when (mergeSemantics) {
            // The empty block adds no properties. Only the merging of descendants takes effect.
            true -> modifier.semantics(mergeDescendants = true) {}
            else -> modifier
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = HuiTheme.typography.h7,
        )
        Text(
            text = value,
            style = HuiTheme.typography.body2,
        )
    }
}

/**
 * The default is the negation of value.hasLinks(), so values with links are not merged unless the
 * caller passes true.
 */
@Composable
fun HuiDetailText(
    modifier: Modifier = Modifier,
    label: String,
    value: AnnotatedString,
    mergeSemantics: Boolean = !value.hasLinks(),
    onUrlClick: (url: String) -> Unit,
) {
    Column(
        modifier = when (mergeSemantics) {
            true -> modifier.semantics(mergeDescendants = true) {}
            false -> modifier
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            style = HuiTheme.typography.h7,
        )
        LinkSupportingText(
            text = value,
            onUrlClick = onUrlClick,
            style = HuiTheme.typography.body2
        )
    }
}
