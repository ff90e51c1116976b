/*
 * Renders a collapsible section: a clickable header row with a title and a rotating arrow, and
 * content below it that shows only while expanded. The three overloads form a chain. The
 * string-title stateful form keeps its own saved expansion flag and passes it down. The
 * string-title stateless form wraps the text in a composable. The composable-title form draws
 * everything and reports toggles through onExpandedChanged without changing any state itself.
 * Callers of the stateless forms must hold isExpanded and feed the new value back, or clicks have
 * no visible effect.
 */
package com.ibm.health.ui.compose.component.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.BooleanPreviewProvider
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R.string.hui_collapse_hint_a11y_android
import com.ibm.ibmhealth_ui_common.R.string.hui_collapsed_a11y
import com.ibm.ibmhealth_ui_common.R.string.hui_expand_hint_a11y_android
import com.ibm.ibmhealth_ui_common.R.string.hui_expanded_a11y

@Composable
fun HuiAccordion(
    title: String,
    testTag: String,
    modifier: Modifier = Modifier,
    initialExpanded: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = HuiTheme.dimens.defaultBorderWidth),
    content: @Composable () -> Unit
) {
    // rememberSaveable keeps the flag across recomposition and configuration changes.
    // initialExpanded is read only on first composition, so later changes to it are ignored.
    var isExpanded by rememberSaveable { mutableStateOf(initialExpanded) }

    // contentPadding becomes outer padding on the modifier, so it surrounds the whole accordion,
    // header included. By default it is horizontal only.
    HuiAccordion(
        modifier = modifier.padding(contentPadding),
        testTag = testTag,
        title = { Text(title) },
        isExpanded = isExpanded,
        onExpandedChanged = { isExpanded = it },
        content = content,
    )
}

@Composable
fun HuiAccordion(
    modifier: Modifier = Modifier,
    title: String,
    testTag: String,
    isExpanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Adapts a plain string to the composable-title overload, and expansion state stays with the
    // caller.
    HuiAccordion(
        modifier = modifier,
        testTag = testTag,
        title = { Text(title) },
        isExpanded = isExpanded,
        onExpandedChanged = onExpandedChanged,
        content = content
    )
}

@Composable
fun HuiAccordion(
    modifier: Modifier = Modifier,
    testTag: String,
    title: @Composable () -> Unit,
    isExpanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(HuiTheme.colors.background.backgroundSecondary)
    ) {
        // Both values are assigned once in either branch. The lookups must happen here in
        // composition, because stringResource is a composable.
        val stateDescription: String
        val clickHint: String
        if (isExpanded) {
            stateDescription = stringResource(id = hui_expanded_a11y)
            clickHint = stringResource(id = hui_collapse_hint_a11y_android)
        } else {
            stateDescription = stringResource(id = hui_collapsed_a11y)
            clickHint = stringResource(id = hui_expand_hint_a11y_android)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .huiClickable(onClick = { onExpandedChanged(!isExpanded) }, onClickLabel = clickHint)
                .huiTestTag(testTag)
                .semantics {
                    role = Role.Button
                    this.stateDescription = stateDescription
                }
                .padding(
                    vertical = HuiTheme.dimens.doubleHalf
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the icon leaves, which keeps the arrow at
            // the row's end.
            Box(modifier = Modifier.weight(1f)) {
                // Sets h4 as the default style for any Text inside the title slot.
                ProvideTextStyle(HuiTheme.typography.h4, title)
            }

            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(animateFloatAsState(if (isExpanded) -180f else 0f).value),
                tint = HuiTheme.colors.brand.brandAccent70,
            )
        }
        // When collapsed, AnimatedVisibility plays its default exit animation and then removes the
        // content from composition.
        AnimatedVisibility(visible = isExpanded) {
            Box(modifier = Modifier.padding(bottom = HuiTheme.dimens.doubleHalf)) {
                content()
            }
        }
    }
}

@Preview
@Composable
fun HuiAccordion_Preview(@PreviewParameter(BooleanPreviewProvider::class) isExpanded: Boolean) {
    HuiPreviewTheme {
        HuiAccordion(
            title = "TITLE",
            testTag = "Test",
            initialExpanded = isExpanded
        ) {
            // Four sample lines give the expanded area visible height for each isExpanded value
            // that BooleanPreviewProvider supplies.
            repeat(4) {
                Text("Content entry $it")
            }
        }
    }
}
