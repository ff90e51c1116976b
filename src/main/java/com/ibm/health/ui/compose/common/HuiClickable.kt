/*
 * Builds clickable modifiers that pair Compose's click handling with a keyboard focus border. Each
 * function runs inside composed, so every modified element resolves its own state: it takes the
 * caller's interaction source or remembers a new one, and wraps onClick with rememberThrottled
 * unless throttled is false. keyboardFocusBorder is applied first and receives the same
 * interaction source, click handler and enabled flag as the clickable that follows. When
 * indication is null, LocalIndication.current is used instead.
 */
package com.ibm.health.ui.compose.common

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/**
 * The remembered interaction source is created only when the caller passes null, and one instance
 * is shared by keyboardFocusBorder and clickable so both react to the same interactions. Because
 * keyboardFocusBorder also gets onClickFunction, the throttled handler is the one fired from
 * either path. role defaults to Role.Button, unlike huiCombinedClickable.
 */
fun Modifier.huiClickable(
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = Role.Button,
    addKeyboardFocusPadding: Boolean = false,
    keyboardFocusCornerRadius: Dp = defaultKeyboardCornerRadius,
    focusRequester: FocusRequester? = null,
    throttled: Boolean = true,
    onClick: () -> Unit
) = composed(
    factory = {
        val currentInteractionSource = interactionSource ?: rememberInteractionSource()
        val onClickFunction = if (throttled) rememberThrottled(onClick = onClick) else onClick
        this.keyboardFocusBorder(
            addPadding = addKeyboardFocusPadding,
            cornerRadius = keyboardFocusCornerRadius,
            focusRequester = focusRequester,
            interactionSource = currentInteractionSource,
            onClick = onClickFunction,
            enabled = enabled,
        )
            .clickable(
                interactionSource = currentInteractionSource,

                //if indication is null, then get the provided indication source
                indication =
                    indication ?: LocalIndication.current,

                enabled = enabled,
                onClickLabel = onClickLabel,
                role = role,
                onClick = onClickFunction
            )
    }
)

/**
 * role defaults to null here, and onLongClick has no default but may be null. Only onClick goes
 * through rememberThrottled; onLongClick is passed to combinedClickable unchanged, so long presses
 * are never throttled.
 */
fun Modifier.huiCombinedClickable(
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    role: Role? = null,
    onClickLabel: String? = null,
    onLongClickLabel: String? = null,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    addKeyboardFocusPadding: Boolean = false,
    keyboardFocusCornerRadius: Dp = defaultKeyboardCornerRadius,
    focusRequester: FocusRequester? = null,
    throttled: Boolean = true
) = composed(
    factory = {
        val currentInteractionSource = interactionSource ?: rememberInteractionSource()
        val onClickFunction = if (throttled) rememberThrottled(onClick = onClick) else onClick
        keyboardFocusBorder(
            addPadding = addKeyboardFocusPadding,
            cornerRadius = keyboardFocusCornerRadius,
            focusRequester = focusRequester,
            interactionSource = currentInteractionSource,
            onClick = onClickFunction,
            enabled = enabled,
        )
            .combinedClickable(
                interactionSource = currentInteractionSource,

                //if indication is null, then get the provided indication source
                indication =
                    indication ?: LocalIndication.current,

                enabled = enabled,
                onClickLabel = onClickLabel,
                role = role,
                onLongClickLabel = onLongClickLabel,
                onLongClick = onLongClick,
                onClick = onClickFunction,
            )
    })
