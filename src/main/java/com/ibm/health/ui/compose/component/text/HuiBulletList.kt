package com.ibm.health.ui.compose.component.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth_ui_common.R

/**
 * This composable is used to display list of texts with bullet points at start or use an icon instead.
 * It supports clickable links if present.
 * Links should be present like this: <a href="uri">text</a>
 * To handle correctly links clicks you should use [onLinkClicked].
 *
 * @param bullets the list of bullet items. <a> is supported.
 * @param modifier the [Modifier] to be applied to this list of bullet items
 * @param style the list item text's style
 * @param onLinkClicked the callback which will be triggered each time link are clicked
 * @param painter the icon associated to every bullet item
 */
@Composable
public fun HuiBulletList(
    bullets: Array<CharSequence>,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    onLinkClicked: ((link: String) -> Unit)? = null,
    painter: Painter? = null,
) {
    // Blank items are dropped, so they are neither shown nor counted in the position and total
    // announced.
    val filteredBullets = remember(bullets) {
        bullets.filterNot { it.isBlank() }
    }
    val bulletNbr = remember(filteredBullets){ filteredBullets.size }
    val colors = HuiTheme.colors
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(HuiTheme.dimens.one)
    ) {
        filteredBullets.forEachIndexed { index, item ->
            val bulletPosition = index+1
            val bulletAnnotatedStringList = remember(item, colors) { item.asAnnotatedString(colors) }
            // Position is 1-based and the total counts only non-blank items. For example, three
            // items give "2 of 3" for the second one.
            val bulletSemantics = stringResource(
                id = R.string.hui_bulleted_list_a11y,
                bulletPosition,
                bulletNbr
            )

            // Starts at 0 until the text has been laid out. The callback then updates it, which
            // triggers recomposition and moves the icon.
            val difFirstLineToCenter = remember { mutableStateOf(0f) }
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Vertical center of the first text line, used to align the icon with it
                val onTextLayout :(TextLayoutResult) -> Unit =
                    if(painter != null) {
                        { value: TextLayoutResult ->
                            val ascent = value.getLineAscent(0)
                            val baseLine = value.getLineBaseLine(0)
                            // Vertical center of the first line, midway between its ascent and
                            // baseline, in pixels. For example, ascent 10 and baseline 40 give 10
                            // + 15 = 25.
                            difFirstLineToCenter.value = ascent + (baseLine-ascent)/2
                        }
                    } else { _ -> }

                if (painter != null) {
                    val diffCenter = with(LocalDensity.current) {
                        difFirstLineToCenter.value.toDp()
                    }

                    // The icon is decorative, so it has no content description.
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // Shifts the icon so its center sits on the first line's center.
                                // For example, a center of 25 px and an icon 24 px high gives an
                                // offset of 13. The reported size is unchanged, so the offset
                                // never alters the row's height.
                                val pos = (diffCenter.roundToPx()) - placeable.height / 2
                                layout(placeable.width, placeable.height) {
                                    placeable.place(0, pos)
                                }
                            }
                    )
                } else {

                    // The bullet glyph is hidden from accessibility, because the text's state
                    // description already announces the item's position.
                    Text(
                        text = "\u2022",
                        modifier = Modifier.clearAndSetSemantics { }
                    )
                }
                Spacer(Modifier.width(HuiTheme.dimens.bulletItemMargin))
                LinkSupportingText(
                    text = bulletAnnotatedStringList,
                    style = style,
                    modifier = Modifier.semantics { stateDescription = bulletSemantics },
                    onUrlClick = onLinkClicked ?: {},
                    onTextLayout = onTextLayout
                )
            }
        }
    }
}
