/*
 * Draws a header in which a full-width brand-colored band fills the upper part of a box and a
 * clickable card is laid over it, so the card's lower part extends below the band.
 * HuiHeaderSingleActionCard builds the card row (title, optional subtitle and a trailing icon) and
 * passes it as content to HuiHeaderActionCardContainer. The container measures its own height and
 * sizes the band as a fraction of that height. The fraction is larger when a subtitle makes the
 * card taller.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.extensions.defaultHorizontalPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag

@Composable
fun HuiHeaderSingleActionCard(
    icon: @Composable () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    // The band covers 65% of the measured height when a subtitle is given and 55% otherwise.
    HuiHeaderActionCardContainer(
        modifier = modifier.padding(bottom = HuiTheme.dimens.double),
        backgroundFraction = if (subtitle != null) 0.65f else 0.55f
    ) {
        Card(
            shape = HuiTheme.shapes.small,
            backgroundColor = HuiTheme.colors.background.backgroundSecondary,
            elevation = HuiTheme.dimens.half
        ) {
            // Modifier order matters here: the outer half padding lies outside the click target,
            // while the inner padding is applied after huiClickable, so it counts as clickable
            // area.
            Row(
                Modifier
                    .padding(HuiTheme.dimens.half)
                    .huiTestTag("ActionCard")
                    .huiClickable(role = Role.Button, keyboardFocusCornerRadius = HuiTheme.dimens.one, onClick = onClick)
                    .fillMaxWidth()
                    .padding(
                        horizontal = HuiTheme.dimens.double,
                        vertical = HuiTheme.dimens.oneHalf
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the text column all width left after the icon, which keeps the
                // icon at the end of the row even when the title is short.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = HuiTheme.colors.background.onBackground100,
                        style = HuiTheme.typography.h7
                    )
                    subtitle?.let {
                        Text(
                            text = it,
                            color = HuiTheme.colors.background.onBackground70,
                            style = HuiTheme.typography.body2
                        )
                    }
                }
                // Content reading LocalContentColor, such as a Material Icon with its default
                // tint, takes the brand accent color.
                CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandAccent70) {
                    Box(modifier = Modifier.padding(start = HuiTheme.dimens.one)) {
                        icon()
                    }
                }
            }
        }
    }
}

@Composable
fun HuiHeaderActionCardContainer(
    modifier: Modifier = Modifier,
    backgroundFraction: Float,
    content: @Composable () -> Unit
) {
    // Size starts at zero, so the first composition draws a zero-height band. The measured size
    // then updates this state and triggers recomposition with the real height. For example, a 200
    // px tall box at density 2 gives 100 dp, and a fraction of 0.55 gives a 55 dp band.
    var size by remember { mutableStateOf(IntSize.Zero) }
    Box(
        modifier
            .padding(bottom = HuiTheme.dimens.one)
            .fillMaxWidth()
            .onSizeChanged {
                // Because this state is read during composition to compute the band height, each
                // size change recomposes the box.
                size = it
            }
    ) {
        // Header background
        Box(
            Modifier
                .height(with(LocalDensity.current) { size.height.toDp() } * backgroundFraction)
                .fillMaxWidth()
                .background(HuiTheme.colors.brand.brandBase)
        )
        // This is drawn after the band, so it stacks on top of it. The band spans the full width,
        // while the content is inset horizontally.
        Box(Modifier.defaultHorizontalPadding()) {
            content()
        }
    }
}

@Composable
@Preview(showBackground = true)
fun HuiHeaderSingleActionCard_Preview() =
    HuiPreviewTheme(false) {
        // Shows the taller variant with a subtitle, which uses the larger band fraction.
        HuiHeaderSingleActionCard(
            icon = { Icon(Icons.Default.Edit, "No description") },
            title = "Here is the title",
            subtitle = "Here is the subtitle",
            onClick = {}
        )
        // Shows the variant without a subtitle, which uses the 0.55 band fraction.
        HuiHeaderSingleActionCard(
            icon = { Icon(Icons.Default.Edit, "No description") },
            title = "Here is the title",
            onClick = {}
        )
    }
