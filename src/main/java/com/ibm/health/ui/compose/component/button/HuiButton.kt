package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.animation.HuiLoadingAnimation
import com.ibm.health.ui.compose.common.NoRippleOnFocus
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.common.rememberThrottled
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth_ui_common.R

/**
 * ## Composable component HuiButton
 *
 * Composable buttons of the UI library in several styles.
 *
 * Note: the click action is ignored while a button is loading
 */
public object HuiButton {
    /**
     * Configuration for the primary button style
     * - Context: preferred choice for the primary action
     *
     * @param label of the button (to be able to specify [textAlign] and padding)
     * @param modifier override
     * @param enabled if the button is enabled
     * @param textAlign horizontal alignment of the [label] (Default is [TextAlign.Center])
     * @param onClickLabel semantic description of the action.
     * It should start with a verb and not describe what the action does. for instance
     * "Select", "Select account", "Delete", "Delete item", etc.
     * @param onClick action to perform when the child is clicked
     */
    @Composable
    public fun Primary(
        label: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textAlign: TextAlign = TextAlign.Center,
        onClickLabel: String? = null,
        onClick: () -> Unit,
    ) {
        // Primary has no loading state, so the caller's action is always passed through to the
        // throttler unchanged.
        val throttledOnClick = rememberThrottled(onClick = onClick)
        val source = rememberInteractionSource()
        NoRippleOnFocus {
            Box(
                modifier = modifier.buttonModifier(
                    enabled = enabled,
                    interactionSource = source,
                    onClick = throttledOnClick,
                    onClickLabel = onClickLabel,
                ),
                contentAlignment = Alignment.Center,
            ) {
                // Content is shown without a loading animation and without icons.
                Content(
                    label = label,
                    textAlign = textAlign,
                )
            }
        }
    }

    /**
     * Configuration for the secondary button style
     * - Context: secondary option
     *
     * @param label of the button (to be able to specify [textAlign] and padding)
     * @param modifier override
     * @param enabled if the button is enabled
     * @param textAlign horizontal alignment of the [label] (Default is [TextAlign.Center])
     * @param isLoading if the button is loading it will have a loading animation
     * @param onClickLabel semantic description of the action.
     * It should start with a verb and not describe what the action does. for instance
     * "Select", "Select account", "Delete", "Delete item", etc.
     * @param onClick  action to perform when the child is clicked
     */
    @Composable
    public fun Secondary(
        label: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textAlign: TextAlign = TextAlign.Center,
        isLoading: Boolean = false,
        onClickLabel: String? = null,
        onClick: () -> Unit,
    ) {
        // While loading, the caller's action is swapped for an empty one instead of disabling the
        // button. The button keeps its enabled look, focus and click semantics, but a tap does
        // nothing until isLoading turns false again.
        val actualOnClick = if (!isLoading) onClick else null
        // The throttler always receives a non-null action, so the empty lambda stands in for the
        // suppressed click.
        val throttledOnClick = rememberThrottled(onClick = actualOnClick ?: {})
        val source = rememberInteractionSource()

        NoRippleOnFocus {
            Box(
                modifier = modifier.buttonModifier(
                    enabled = enabled,
                    interactionSource = source,
                    onClick = throttledOnClick,
                    onClickLabel = onClickLabel,
                ),
                contentAlignment = Alignment.Center,
            ) {
                // The loading flag reaches Content so that the animation replaces the label while
                // the click is suppressed.
                Content(
                    label = label,
                    textAlign = textAlign,
                    isLoading = isLoading,
                )
            }
        }
    }

    /**
     * Configuration for the tertiary button style
     * - Context: for less important options
     *
     * @param label of the button (to be able to specify [textAlign] and padding)
     * @param modifier possible to specify to override
     * @param enabled if the button is enabled
     * @param textAlign horizontal alignment of the [label] (Default is [TextAlign.Center])
     * @param isLoading if the button is loading it will have a loading animation
     * @param onClickLabel semantic description of the action.
     * It should start with a verb and not describe what the action does. for instance
     * "Select", "Select account", "Delete", "Delete item", etc.
     * @param onClick action to perform when the child is clicked
     */
    @Composable
    public fun Tertiary(
        label: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textAlign: TextAlign = TextAlign.Center,
        isLoading: Boolean = false,
        onClickLabel: String? = null,
        onClick: () -> Unit,
    ) {
        val actualOnClick = if (!isLoading) onClick else null
        val throttledOnClick = rememberThrottled(onClick = actualOnClick ?: {})
        val source = rememberInteractionSource()

        NoRippleOnFocus {
            Box(
                modifier = modifier.buttonModifier(
                    enabled = enabled,
                    interactionSource = source,
                    onClick = throttledOnClick,
                    onClickLabel = onClickLabel,
                ),
                contentAlignment = Alignment.Center,
            ) {
                // Same loading behaviour as the secondary button: the animation replaces the label
                // and the click is suppressed.
                Content(
                    label = label,
                    textAlign = textAlign,
                    isLoading = isLoading,
                )
            }
        }
    }

    /**
     * Configuration for the text button style
     *
     * It can have an [iconStart] an [iconEnd] and a label text
     *
     * @param label of the button (to be able to specify [textAlign] and padding)
     * @param modifier possible to specify to override
     * @param enabled if the button is enabled
     * @param textAlign horizontal alignment of the [label] (Default is [TextAlign.Center])
     * @param textStyle style of the label (Default is [HuiTheme.typography.h7])
     * @param iconStart icon on the left side of the [label] (Default is null)
     * @param iconEnd icon on the right side of the [label] (Default is null)
     * @param onClickLabel semantic description of the action.
     * It should start with a verb and not describe what the action does. for instance
     * "Select", "Select account", "Delete", "Delete item", etc.
     * @param contentPadding padding around the [label] (Default is no padding)
     * @param onClick action to perform when the child is clicked
     */
    @Composable
    public fun Text(
        label: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textAlign: TextAlign = TextAlign.Center,
        textStyle: TextStyle = HuiTheme.typography.h7,
        iconStart: (@Composable () -> Unit)? = null,
        iconEnd: (@Composable () -> Unit)? = null,
        onClickLabel: String? = null,
        contentPadding: PaddingValues = PaddingValues(),
        onClick: () -> Unit,
    ) {
        val throttledOnClick = rememberThrottled(onClick = onClick)
        val source = rememberInteractionSource()

        val colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = HuiTheme.colors.brand.brandAccent70,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = HuiTheme.colors.background.onBackground50,
        )
        NoRippleOnFocus {
            // Content color is chosen once from the enabled state and provided to the whole
            // subtree, so the label and both icons switch to the disabled color together. Only the
            // content color of these button colors is read; the transparent backgrounds are never
            // drawn.
            CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled).value) {
                // The text style is provided around the box so that the label Text inside Content
                // picks it up. Content itself takes no style parameter.
                ProvideTextStyle(textStyle) {
                    Box(
                        modifier = modifier.buttonModifier(
                            enabled = enabled,
                            interactionSource = source,
                            onClick = throttledOnClick,
                            onClickLabel = onClickLabel,
                            addPadding = false,
                        ),
                    ) {
                        Content(
                            label = label,
                            textAlign = textAlign,
                            iconStart = iconStart,
                            iconEnd = iconEnd,
                            contentPadding = contentPadding,
                        )
                    }
                }
            }
        }
    }

    /**
     * Configuration for the attachment button style
     * - Context: Select attachments
     * @param label of the button
     * @param modifier possible to specify to override
     * @param enabled if the button is enabled
     * @param textAlign horizontal alignment of the label (Default is [TextAlign.Start])
     * @param iconStart icon on the left side of the label (Default is null)
     * @param iconEnd icon on the right side of the label (Default is null)
     * @param onClickLabel semantic description of the action.
     * It should start with a verb and not describe what the action does. for instance
     * "Select", "Select account", "Delete", "Delete item", etc.
     * @param onClick action to perform when the child is clicked
     */
    @Composable
    public fun Attachment(
        label: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textAlign: TextAlign = TextAlign.Start,
        iconStart: (@Composable () -> Unit)? = null,
        iconEnd: (@Composable () -> Unit)? = null,
        onClickLabel: String? = null,
        onClick: () -> Unit,
    ) {
        val throttledOnClick = rememberThrottled(onClick = onClick)
        val source = rememberInteractionSource()
        // The hint is read on every composition even when onClickLabel is given, because a
        // composable resource lookup cannot sit inside the elvis fallback.
        val hint = stringResource(R.string.hui_open_document_hint_a11y_android)

        NoRippleOnFocus {
            Box(
                modifier = modifier.buttonModifier(
                    enabled = enabled,
                    interactionSource = source,
                    onClick = throttledOnClick,
                    onClickLabel = onClickLabel ?: hint,
                ),
            ) {
                // Attachment keeps the default 24dp by 16dp padding from buttonModifier. Its start
                // alignment makes the label take the remaining width through the weight in
                // Content.
                Content(
                    label = label,
                    textAlign = textAlign,
                    iconStart = iconStart,
                    iconEnd = iconEnd,
                )
            }
        }
    }

    /**
     * Applies the click behaviour, the accessibility (a11y) semantics, the optional padding
     * and the optional minimum height of a button.
     * The given [onClick] is expected to be already throttled.
     */
    private fun Modifier.buttonModifier(
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        onClick: () -> Unit,
        onClickLabel: String?,
        addPadding: Boolean = true,
        minHeight: Dp? = null,
    ): Modifier = composed {
        // Modifier order matters here. The minimum height is applied outside the clickable, and
        // the 24dp by 16dp padding is applied inside it. This way the padded area is part of the
        // touch target and shows the indication. Moving the padding before clickable would shrink
        // the tappable area to the content alone.
        this
            .then(if (minHeight != null) Modifier.heightIn(min = minHeight) else Modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClickLabel = onClickLabel,
                role = Role.Button,
                onClick = onClick,
            )
            .then(if (addPadding) Modifier.padding(horizontal = 24.dp, vertical = 16.dp) else Modifier)
    }

    /**
     * Common content for each button style
     */
    @Composable
    private fun Content(
        label: String,
        textAlign: TextAlign? = TextAlign.Center,
        iconStart: (@Composable () -> Unit)? = null,
        iconEnd: (@Composable () -> Unit)? = null,
        isLoading: Boolean = false,
        contentPadding: PaddingValues = PaddingValues(),
    ) {
        // The icons, the label or animation, and the end icon are laid out in one row and centered
        // vertically against each other.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Start icon if given
            if (iconStart != null) {
                // Half a dimension unit separates the start icon from the label. The icon is
                // aligned to the top start of its own box.
                Box(
                    modifier = Modifier.padding(end = HuiTheme.dimens.half),
                    contentAlignment = Alignment.TopStart,
                ) {
                    iconStart.invoke()
                }
            }
            // Main title with optional padding
            if (isLoading) {
                // While loading, the animation takes the place of the label text entirely.
                // contentPadding still applies, and the height is fixed at oneHalf so the row does
                // not collapse.
                HuiLoadingAnimation(
                    modifier = Modifier
                        .padding(contentPadding)
                        .height(HuiTheme.dimens.oneHalf),
                    lottieRes = R.raw.hui_loading_animation,
                )
            } else {
                // The label is capped at two lines and ellipsized. Longer text is cut, and the row
                // never grows taller.
                Text(
                    text = label,
                    textAlign = textAlign,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .then(
                            // A label that is not centered takes the remaining width of the row
                            if (textAlign != TextAlign.Center) Modifier.weight(1f)
                            else Modifier
                        )
                        .padding(contentPadding)
                )
            }
            // End icon if given
            if (iconEnd != null) {
                // Half a dimension unit separates the label from the end icon, mirroring the start
                // icon.
                Box(
                    modifier = Modifier.padding(start = HuiTheme.dimens.half),
                    contentAlignment = Alignment.TopStart,
                ) {
                    iconEnd.invoke()
                }
            }
        }
    }
}
