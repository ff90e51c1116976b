/*
 * Builds the two parts of a navigation card. HuiNavigationCardTitle draws a full-width clickable
 * row: a fixed-width slot for the optional icon, the title, then a chevron.
 * HuiNavigationCardContent draws a divider, followed by a column of label/value detail rows and an
 * optional footer. Passing the same value as contentPadding and horizontalSpacing lines the detail
 * rows up with the title text.
 */
package com.ibm.health.ui.compose.component.card

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.utils.huiTestTag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp

import com.ibm.health.ui.compose.component.list.HuiDivider
import com.ibm.health.ui.compose.component.text.HuiDetailText
import com.ibm.health.ui.compose.theme.HuiTheme

@Composable
internal fun HuiNavigationCardContent(
    contentPadding: Dp,
    content: List<Pair<AnnotatedString, AnnotatedString>>,
    footer: (@Composable () -> Unit)?
) {
    // The empty semantics block with mergeDescendants makes the whole body one accessibility node.
    // Each detail row passes mergeSemantics = false, so the merge happens only here.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {},
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children at the top-start, so the divider and the column share that
        // corner. Each detail row's top padding keeps its text clear of the divider.
        HuiDivider(modifier = Modifier.padding(start = contentPadding))
        Column(
            modifier = Modifier.padding(
                start = contentPadding,
                end = HuiTheme.dimens.doubleHalf,
                bottom = HuiTheme.dimens.double
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first element of each pair is the label and the second is the value. An empty
            // list draws no rows, leaving only the footer.
            content.forEach { (title, value) ->
                HuiDetailText(
                    modifier = Modifier.padding(top = HuiTheme.dimens.oneHalf),
                    label = title,
                    value = value,
                    mergeSemantics = false
                )
            }
            // A null footer draws nothing. When present, its text defaults to the support style
            // unless it sets its own.
            footer?.let {
                ProvideTextStyle(HuiTheme.typography.support) {
                    it()
                }
            }
        }
    }
}

/**
 * The title row of a navigation card: the optional [icon] in the leading [horizontalSpacing], the
 * title and a chevron. The whole row is the card's click target.
 */
@Composable
internal fun HuiNavigationCardTitle(
    title: String,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
    horizontalSpacing: Dp,
    testTag: String,
    icon: (@Composable () -> Unit)?,
) {
    // huiClickable comes before padding, so the padded area is also part of the click target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .huiTestTag(testTag)
            .huiClickable(interactionSource = interactionSource, enabled = enabled, onClick = onClick)
            .padding(end = HuiTheme.dimens.doubleHalf, top = HuiTheme.dimens.double, bottom = HuiTheme.dimens.double),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The slot keeps its width even when icon is null, so the title starts at the same
        // position either way.
        Box(modifier = Modifier.width(horizontalSpacing), contentAlignment = Alignment.Center) {
            icon?.invoke()
        }
        // Weight 1f gives the title all remaining width, which pins the chevron to the end.
        Text(text = title, style = HuiTheme.typography.h6, modifier = Modifier.weight(1f))
        Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
    }
}
