/*
 * Renders annotated text whose URL annotations can be triggered by a pointer tap or, when the text
 * has focus, by the keyboard. UrlClickableText gathers the URL annotations in order of their start
 * offset and tracks one focused link in state. It shows that link by rebuilding the text with an
 * accent span, and it maps Tab and the arrow keys to stepping through the links before passing
 * focus on. HuiClickableText keeps the latest TextLayoutResult so that a tap can be turned into a
 * character offset, which getLink resolves to either the URL callback or onClickOutside.
 */
package com.ibm.health.ui.compose.component.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.ibm.health.ui.compose.common.focusableInNonTouchMode
import com.ibm.health.ui.compose.common.isActionDown
import com.ibm.health.ui.compose.common.isActionUp
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Renders a clickable text with URLs in it.
 *
 * @param text Clickable text.
 * @param modifier [Modifier].
 * @param style [TextStyle].
 * @param onClickOutside Callback when a clicking outside of a clickable text.
 * @param parentInteractionSource [MutableInteractionSource] from the parent.
 * @param onUrlClick Callback when a clicking on a URL.
 * @param onTextLayout Callback when a [TextLayoutResult].
 */
@Composable
fun UrlClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onClickOutside: (() -> Unit)? = null,
    parentInteractionSource: MutableInteractionSource? = null,
    onUrlClick: (String) -> Unit,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Only annotations that pass isUrl are kept, sorted by start so that list order matches
    // reading order; the navigation helpers rely on this order.
    val sortedLinks = text.getStringAnnotations(0, text.length)
        .filter { it.isUrl() }
        .sortedBy { it.start }
    val hasLinks = sortedLinks.isNotEmpty()
    val focusInteractionSource = rememberInteractionSource()
    val focused by focusInteractionSource.collectIsFocusedAsState()
    // Holds the link highlighted for keyboard use, with null meaning none; it is matched by
    // equality against sortedLinks, so it must be one of those ranges.
    val focusedLink = remember { mutableStateOf<AnnotatedString.Range<String>?>(null) }
    // Gaining focus selects the first link and losing focus clears the highlight; first() needs a
    // non-empty list, and focus is only enabled when hasLinks is true.
    LaunchedEffect(focused) {
        if (focused) {
            focusedLink.value = sortedLinks.first()
        } else {
            focusedLink.value = null
        }
    }

    val colors = HuiTheme.colors
    // Keyed on focusedLink.value so each keyboard step rebuilds the string with the highlight
    // moved to the new range.
    val annotatedStringWithLinkStyle = remember(colors, text, focused, focusedLink.value) {
        buildAnnotatedString {
            append(text)
            focusedLink.value?.let { range ->
                addStyle(
                    SpanStyle(
                        color = colors.brand.onBrandAccent,
                        fontWeight = FontWeight.Bold,
                        background = colors.brand.brandAccent
                    ),
                    range.start,
                    range.end
                )
            }
        }
    }
    val focusManager = LocalFocusManager.current
    // Key handling is attached only when links exist; otherwise the modifier passes through
    // unchanged and focusability is disabled below.
    val accessibilityModifier = if (hasLinks) {
        modifier.
        onKeyEvent {
            var handled = false
            when (it.key) {
                // Only the isActionDown event of a key moves the highlight, but the other event of
                // the same key is also consumed so that it does not reach other handlers.
                Key.Tab -> {
                    if (it.isActionDown()) {
                        if (it.isShiftPressed) {
                            navigateToPreviousLink(sortedLinks, focusedLink, focusManager)
                        } else {
                            navigateToNextLink(sortedLinks, focusedLink, focusManager)
                        }
                    }
                    handled = true
                }
                Key.DirectionRight -> {
                    if (it.isActionDown()) {
                        navigateToNextLink(sortedLinks, focusedLink, focusManager)
                    }
                    handled = true
                }
                Key.DirectionLeft -> {
                    if (it.isActionDown()) {
                        navigateToPreviousLink(sortedLinks, focusedLink, focusManager)
                    }
                    handled = true
                }
                // Activation fires on isActionUp and passes the highlighted link's URL string;
                // nothing happens if no link is highlighted.
                Key.Spacebar, Key.Enter -> {
                    if (it.isActionUp()) {
                        focusedLink.value?.item?.let { link ->
                            onUrlClick(link)
                        }
                    }
                    handled = true
                }
            }
            // Returning true stops the key event from propagating further, and keys not matched
            // above return false.
            handled
        }
    } else {
        modifier
    }.focusableInNonTouchMode(
        enabled = hasLinks,
        interactionSource = focusInteractionSource
    )
    // The text colour is replaced with the current content colour, overriding any colour in style.
    // Press feedback is shown only for offsets that do not fall on a link.
    HuiClickableText(
        text = annotatedStringWithLinkStyle,
        modifier = accessibilityModifier,
        style = style.copy(color = LocalContentColor.current),
        interactionSource = parentInteractionSource,
        showInteraction = remember(text) { { index -> text.getLink(index) == null } },
        onTextLayout = onTextLayout,
        onClick = remember(text, onUrlClick, onClickOutside) {
            { index ->
                val link = text.getLink(index)
                if (link != null) {
                    onUrlClick(link.item)
                } else {
                    onClickOutside?.invoke()
                }
            }
        }
    )
}

private fun navigateToNextLink(
    sortedLinks: List<AnnotatedString.Range<String>>,
    focusedLink: MutableState<AnnotatedString.Range<String>?>,
    focusManager: FocusManager
) {
    // When nothing is highlighted, indexOf returns -1 and the next index becomes 0, so the first
    // link is chosen. For example, with 3 links and the third highlighted, the index is 2 and next
    // is 3 >= 3, so focus leaves the text downward.
    val currentLinkIndex = sortedLinks.indexOf(focusedLink.value)
    val nextLinkIndex = currentLinkIndex + 1
    if (nextLinkIndex >= sortedLinks.size) {
        focusManager.moveFocus(FocusDirection.Down)
    } else {
        focusedLink.value = sortedLinks[nextLinkIndex]
    }
}

private fun navigateToPreviousLink(
    sortedLinks: List<AnnotatedString.Range<String>>,
    focusedLink: MutableState<AnnotatedString.Range<String>?>,
    focusManager: FocusManager
) {
    // With the first link highlighted, the index is 0 and previous is -1, so focus moves to the
    // previous focusable. With nothing highlighted, -1 - 1 = -2 also moves focus out of the text.
    val currentLinkIndex = sortedLinks.indexOf(focusedLink.value)
    val previousLinkIndex = currentLinkIndex - 1
    if (previousLinkIndex < 0) {
        focusManager.moveFocus(FocusDirection.Previous)
    } else {
        focusedLink.value = sortedLinks[previousLinkIndex]
    }
}

private fun AnnotatedString.getLink(index: Int): AnnotatedString.Range<String>? {
    // A zero-width range at index returns the annotations covering that character; only the first
    // is checked, and null is returned unless it passes isUrl.
    val link = getStringAnnotations(index, index).firstOrNull()
    return link?.takeIf { it.isUrl() }
}

@Composable
private fun HuiClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource? = null,
    showInteraction: (Int) -> Boolean = { false },
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    // Stays null until the first layout, so taps before then are ignored while presses still emit
    // interactions.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on onClick so the gesture detector restarts when the click handler changes.
    val observedModifier = modifier.pointerInput(onClick) {
        detectTapGestures(
            onPress = { pos ->
                val offset = layoutResult.value?.getOffsetForPosition(pos)
                if (offset == null || showInteraction(offset)) {
                    val press = PressInteraction.Press(pos)
                    interactionSource?.emit(press)
                    // tryAwaitRelease suspends until the press ends or is cancelled, and Release
                    // is emitted in either case so the parent's pressed state is cleared.
                    tryAwaitRelease()
                    interactionSource?.emit(PressInteraction.Release(press))
                }
            },
            onTap = { offset ->
                layoutResult.value?.let { onClick(it.getOffsetForPosition(offset)) }
            }
        )
    }
    // Wraps the caller's callback so the layout is stored before the callback runs, making it
    // available to the tap handler.
    val onTextLayoutWithLayoutResult = remember(layoutResult, onTextLayout) {
        { result: TextLayoutResult ->
            layoutResult.value = result
            onTextLayout(result)
        }
    }

    BasicText(
        text = text,
        modifier = observedModifier,
        style = style,
        onTextLayout = onTextLayoutWithLayoutResult,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
