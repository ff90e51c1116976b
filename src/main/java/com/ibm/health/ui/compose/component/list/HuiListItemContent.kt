package com.ibm.health.ui.compose.component.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ibm.health.ui.compose.component.text.toAnnotatedString
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Content container for content of a list item. Displays a title and subtitle with an optional
 * icon and a custom content composable.
 *
 * @param title the list item title
 * @param modifier the modifier to apply to this composable
 * @param subtitle the list item subtitle
 * @param icon the icon
 * @param iconColor the icon color
 * @param iconContainerModifier the modifier to apply to the icon container composable
 * @param boldTitle if true the [title] will be typeset with style h7 else body2
 * @param content the custom content shown below the title and subtitle
 * @param enabled if false a disabled color palette will be used
 */
@Composable
fun HuiListItemContent(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: @Composable (() -> Unit)? = null,
    iconColor: Color = HuiTheme.colors.brand.brandAccent70,
    iconContainerModifier: Modifier? = null,
    content: (@Composable () -> Unit)? = null,
    boldTitle: Boolean = true,
    enabled: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let {
            // A custom iconContainerModifier replaces the default end padding entirely, so it must
            // bring its own spacing to the text.
            Box(
                modifier = iconContainerModifier ?: Modifier.padding(
                    end = HuiTheme.dimens.oneHalf
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The icon reads LocalContentColor, so when disabled, onBackground50 overrides any
                // iconColor passed in.
                CompositionLocalProvider(
                    LocalContentColor provides if (enabled) iconColor else HuiTheme.colors.background.onBackground50
                ) {
                    it()
                }
            }
        }
        // The weight gives the text column all width left after the icon, so long titles wrap
        // instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title.toAnnotatedString(),
                color = if (enabled) HuiTheme.colors.background.onBackground100 else HuiTheme.colors.background.onBackground50,
                style = if (boldTitle) HuiTheme.typography.h7 else HuiTheme.typography.body2
            )
            // Only a null subtitle omits the line; an empty string still lays out a Text.
            subtitle?.let {
                Text(
                    text = it,
                    color = if (enabled) HuiTheme.colors.background.onBackground100 else HuiTheme.colors.background.onBackground50,
                    style = HuiTheme.typography.body2
                )
            }
            content?.let {
                // Custom content gets onBackground70 whatever the value of enabled.
                ProvideTextStyle(
                    value = HuiTheme.typography.body2.copy(
                        color = HuiTheme.colors.background.onBackground70,
                    )
                ) {
                    // The color is provided both through the text style and LocalContentColor, so
                    // Text and icons inside content pick it up alike.
                    CompositionLocalProvider(
                        LocalContentColor provides
                                HuiTheme.colors.background.onBackground70,
                    ) {
                        content()
                    }
                }
            }
        }
    }
}
