package com.ibm.health.ui.compose.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.ibm.health.ui.compose.common.hasKeyboardFocusBorder
import com.ibm.health.ui.compose.component.text.asAnnotatedString
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.links.LinkType
import com.ibm.health.ui.util.createDialIntent
import com.ibm.health.ui.util.createEmailIntent
import com.ibm.health.ui.util.createSmsIntent
import com.ibm.health.ui.util.createWebsiteIntent
import com.ibm.health.ui.util.removeTwineTags
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.utils.loremIpsumOf

/**
 * Link Button object.
 * This is a button styled to look like a link, while retaining button a11y and styling.
 */
object HuiLinkButton {

    /**
     * Every group is anchored to the start, so only one leading "mailto:", "sms:" or "tel:" is
     * removed. On other positions the match is empty and replacing it changes nothing.
     */
    private val protocolPrefixRegex = "(^mailto:)?(^sms:)?(^tel:)?".toRegex()

    /**
     * Custom Link Button
     *
     * @param modifier [Modifier]
     * @param text The text to display
     * @param onClick Callback for onClick
     * @param linkType Select [LinkType] to appear in a11y actions
     * @param enabled Whether this button is enabled
     */
    @Composable
    fun Custom(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        linkType: LinkType,
        enabled: Boolean = true
    ) {
        val label = text.clear()
        val linkColor = HuiTheme.colors

        // Rebuilt only when the text or theme colors change. It keeps the raw text, while the
        // visible label is the cleaned one.
        val accessibilityLabel = remember(text, linkColor) { text.asAnnotatedString(linkColor) }

        Base(
            modifier = modifier,
            label = label,
            accessibilityLabel = accessibilityLabel,
            linkType = linkType,
            enabled = enabled,
            onClick = onClick
        )
    }

    /**
     * Url Link Button
     *
     * @param modifier [Modifier]
     * @param text The text to display
     * @param link The url that will be opened
     * @param enabled Whether this button is enabled
     */
    @Composable
    fun Url(
        modifier: Modifier = Modifier,
        text: String,
        link: String,
        enabled: Boolean = true
    ) {
        val label = text.clear()
        val context = LocalContext.current
        val linkColor = HuiTheme.colors

        // The href keeps the link exactly as passed in, but the click handler opens the link with
        // Twine tags removed.
        val accessibilityLabel = remember(link, text, linkColor) {
            "<a href=\"$link\">${text.removeTwineTags()}</a>".asAnnotatedString(linkColor)
        }

        Base(
            modifier = modifier,
            label = label,
            accessibilityLabel = accessibilityLabel,
            linkType = LinkType.LinkBrowser,
            enabled = enabled,
            onClick = { context.startActivity(createWebsiteIntent(link.removeTwineTags())) }
        )
    }

    /**
     * Email Link Button
     *
     * @param modifier [Modifier]
     * @param emailAddress The email that will be sent to
     * @param enabled Whether this button is enabled
     */
    @Composable
    fun Email(
        modifier: Modifier = Modifier,
        emailAddress: String,
        enabled: Boolean = true
    ) {
        val label = emailAddress.clear()
        val context = LocalContext.current
        val linkColor = HuiTheme.colors

        // The scheme is stripped from the label before being put back in front, so it is never
        // doubled. "mailto:a@b" becomes the label "a@b" and the href "mailto:a@b".
        val accessibilityLabel = remember(label, linkColor) {
            "<a href=\"mailto:$label\">$label</a>".asAnnotatedString(linkColor)
        }

        Base(
            modifier = modifier,
            label = label,
            accessibilityLabel = accessibilityLabel,
            linkType = LinkType.Mail,
            enabled = enabled,
            onClick = { context.startActivity(createEmailIntent(label)) }
        )
    }

    /**
     * Sms Link Button
     *
     * @param modifier [Modifier]
     * @param phoneNumber The number that will be texted
     * @param enabled Whether this button is enabled
     */
    @Composable
    fun Sms(
        modifier: Modifier = Modifier,
        phoneNumber: String,
        enabled: Boolean = true
    ) {
        val label = phoneNumber.clear()
        val context = LocalContext.current
        val linkColor = HuiTheme.colors

        val accessibilityLabel = remember(label, linkColor) {
            "<a href=\"sms:$label\">$label</a>".asAnnotatedString(linkColor)
        }

        Base(
            modifier = modifier,
            label = label,
            accessibilityLabel = accessibilityLabel,
            linkType = LinkType.Sms,
            enabled = enabled,
            onClick = { context.startActivity(createSmsIntent(label)) }
        )
    }

    /**
     * Call Link Button
     *
     * @param modifier [Modifier]
     * @param phoneNumber The number that will be called
     * @param enabled Whether this button is enabled
     */
    @Composable
    fun Call(
        modifier: Modifier = Modifier,
        phoneNumber: String,
        enabled: Boolean = true
    ) {
        val label = phoneNumber.clear()
        val context = LocalContext.current
        val linkColor = HuiTheme.colors

        val accessibilityLabel = remember(label, linkColor) {
            "<a href=\"tel:$label\">$label</a>".asAnnotatedString(linkColor)
        }

        Base(
            modifier = modifier,
            label = label,
            accessibilityLabel = accessibilityLabel,
            linkType = LinkType.Call,
            enabled = enabled,
            onClick = { context.startActivity(createDialIntent(label)) }
        )
    }

    @Composable
    private fun Base(
        modifier: Modifier = Modifier,
        label: String,
        accessibilityLabel: AnnotatedString,
        linkType: LinkType,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        // Needed to resolve the action label's string resource inside the semantics block.
        val context = LocalContext.current

        HuiButton.Text(
            modifier = modifier.clearAndSetSemantics {
                role = Role.Button
                text = accessibilityLabel
                // When the link type has no action label, no accessibility click action is added
                // at all.
                linkType.actionLabel?.let { labelId ->
                    onClick(context.getString(labelId)) {
                        // A disabled button runs nothing and reports the action as not handled.
                        if (enabled) onClick()
                        return@onClick enabled
                    }
                }
                hasKeyboardFocusBorder = true
            },
            label = label,
            enabled = enabled,
            textStyle = HuiTheme.typography.h7.copy(
                textDecoration = TextDecoration.Underline
            ),
            onClick = onClick
        )
    }

    /**
     * Twine tags are removed first, so a scheme that sat behind a tag still ends up at the start
     * and gets stripped. For example "tel:555" becomes "555".
     */
    private fun String.clear(): String = removeTwineTags().replace(protocolPrefixRegex, "")
}

/**
 * Full width with a placeholder label and a no-op click, so the preview shows layout only.
 */
@Preview
@SuppressLint("HuiPreviewRequired")
@Composable
fun HuiLinkButton_Preview() = HuiPreviewTheme {
    HuiLinkButton.Custom(
        modifier = Modifier.fillMaxWidth(),
        text = loremIpsumOf(2),
        onClick = {},
        linkType = LinkType.Default,
    )
}
