/*
 * Renders a label with a value below it. The value is parsed into spanned text, and the link type
 * detected from it picks the layout. If no link type is found, or it is Default, the value shows
 * as plain body text. Any other type shows the label above a link button: app, browser, mail, call
 * or SMS. The first URLSpan in the value supplies the link target, and the content color reaches
 * all children through LocalContentColor.
 */
package com.ibm.health.ui.compose.component.paragraph

import android.text.style.URLSpan
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.component.button.HuiLinkButton
import com.ibm.health.ui.compose.component.text.hasLinks
import com.ibm.health.ui.compose.component.text.toAnnotatedString
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.health.ui.links.LinkType
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.removeTwineTags

/**
 * By default mergeSemantics is true only when the value's annotated form has no links. A plain
 * paragraph then reads as one accessibility node, while links stay separately focusable. A null
 * value gives false.
 */
@Composable
fun HuiParagraph(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
    testTag: String? = null,
    isHeader: Boolean = false,
    contentColor: Color = HuiTheme.colors.background.onBackground100,
    mergeSemantics: Boolean = value?.toAnnotatedString()?.hasLinks()?.not() ?: false,
    onAppLinkClick: (() -> Unit)? = null
) {

    CompositionLocalProvider(
        LocalContentColor provides contentColor
    ) {

        // A null value renders nothing, not even the label.
        value?.let {

            // The parsed spans are used to find links, while valueToString is the visible text
            // with twine tags stripped. It becomes the button text and the fallback target.
            val cleanedValue = it.getSpanned()
            val valueToString = cleanedValue.toString().removeTwineTags()
            // Only the first URLSpan's url is used; any later spans are ignored.
            val openValue = cleanedValue.getSpans(0, cleanedValue.length, URLSpan::class.java)
            val url = openValue.firstOrNull()?.url
            val type = LinkType.guessLinkType(cleanedValue)
            // A null or Default type falls through to the plain-text layout below.
            val isLinkType = type != null && type != LinkType.Default

            if (isLinkType) {
                Column(modifier = if (mergeSemantics) modifier.semantics(mergeDescendants = true) {} else modifier) {

                    // In this layout the horizontal padding is applied to the label only. The
                    // plain layout pads the whole column instead.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = HuiTheme.dimens.defaultBorderWidth),
                        text = label,
                        style = HuiTheme.typography.h7
                    )

                    Box(
                        modifier = Modifier
                            .padding(top = HuiTheme.dimens.half)
                    ) {

                        // The label style here is always h7, because isHeader affects only the
                        // plain layout.
                        when (type) {
                            LinkType.LinkApp -> {
                                // Clicks do nothing when no onAppLinkClick callback was supplied.
                                HuiLinkButton.Custom(
                                    modifier = testTag?.let { Modifier.huiTestTag(it) } ?: Modifier,
                                    text = valueToString,
                                    onClick = { onAppLinkClick?.invoke() },
                                    linkType = LinkType.LinkApp
                                )
                            }

                            LinkType.LinkBrowser -> {
                                // A browser link needs a URLSpan, because requireNotNull throws
                                // IllegalArgumentException during composition when url is null.
                                HuiLinkButton.Url(
                                    modifier = testTag?.let { Modifier.huiTestTag(it) } ?: Modifier,
                                    text = valueToString,
                                    link = requireNotNull(url)
                                )
                            }

                            LinkType.Mail -> {
                                // Without a URLSpan, the visible text itself is used as the
                                // address. The call and SMS cases below use the same fallback.
                                HuiLinkButton.Email(
                                    modifier = testTag?.let { Modifier.huiTestTag(it) } ?: Modifier,
                                    emailAddress = url ?: valueToString
                                )
                            }

                            LinkType.Call -> {
                                HuiLinkButton.Call(
                                    modifier = testTag?.let { Modifier.huiTestTag(it) } ?: Modifier,
                                    phoneNumber = url ?: valueToString
                                )
                            }

                            LinkType.Sms -> {
                                HuiLinkButton.Sms(
                                    modifier = testTag?.let { Modifier.huiTestTag(it) } ?: Modifier,
                                    phoneNumber = url ?: valueToString
                                )
                            }

                            else -> {
                                // Only types other than null, Default and the five handled ones
                                // can reach this branch.
                                throw IllegalArgumentException("Supported link types: Default, LinkApp, LinkBrowser, Mail, Call, Sms")
                            }
                        }
                    }
                }
            } else {

                // The semantics merge is applied after the padding, so the merged node covers the
                // padded column.
                Column(modifier = modifier
                    .padding(horizontal = HuiTheme.dimens.defaultBorderWidth)
                    .let { if (mergeSemantics) it.semantics(mergeDescendants = true) {} else it }) {

                    Text(
                        text = label,
                        style = if (isHeader) HuiTheme.typography.h6 else HuiTheme.typography.h7
                    )

                    // The body shows the value string as passed in, not valueToString.
                    Text(
                        text = it,
                        style = HuiTheme.typography.body2
                    )
                }
            }
        }
    }
}

/**
 * Previews the plain-text layout, since the value contains no link.
 */
@Preview
@Composable
fun HuiParagraphPreview() {
    HuiPreviewTheme {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize()
        ) {

            HuiParagraph(
                label = "Any text",
                value = "Any text",
            )
        }
    }
}
