/*
 * Passes item position properties from a parent modifier down to later modifiers through a private
 * modifier local whose default is null. Providers set the value. consumeItemPositionProperties
 * sends the nearest provided value, or null, to its callback.
 */
package com.ibm.health.ui.compose.component.checkbox

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalConsumer
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.compose.ui.modifier.modifierLocalProvider

private val ModifierLocalItemPositionProperties: ProvidableModifierLocal<HuiItemPositionProperties?> =
    modifierLocalOf<HuiItemPositionProperties?> { null }

internal fun Modifier.consumeItemPositionProperties(action: (HuiItemPositionProperties?) -> Unit) =
    modifierLocalConsumer {
        action(ModifierLocalItemPositionProperties.current)
    }

fun Modifier.huiItemPositionStateDescription(
    itemPositionProperties: HuiItemPositionProperties
) = modifierLocalProvider(
    ModifierLocalItemPositionProperties
) { itemPositionProperties }

/**
 * Wraps the two numbers and delegates to the other overload. itemPosition is zero-based, since the
 * state description adds one.
 */
fun Modifier.huiItemPositionStateDescription(
    itemPosition: Int,
    totalItems: Int
) = huiItemPositionStateDescription(
    HuiItemPositionProperties(
        itemPosition = itemPosition,
        totalItems = totalItems
    )
)
