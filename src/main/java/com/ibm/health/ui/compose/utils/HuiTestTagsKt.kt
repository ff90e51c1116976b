/*
 * Builds nested test tags. ProvideParentTestTag appends its tag to the inherited prefix, and
 * huiTestTag puts the accumulated prefix in front of its own tag.
 */
@file:JvmName("HuiTestTagsKt")

package com.ibm.health.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag

val LocalParentTestTag: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }

@Composable
fun ProvideParentTestTag(
    tag: String,
    content: @Composable () -> Unit,
) {
    // Tags are joined with no separator, so "Menu" around huiTestTag("Item0") yields "MenuItem0".
    CompositionLocalProvider(
        LocalParentTestTag provides LocalParentTestTag.current + tag,
        content = content,
    )
}

fun Modifier.huiTestTag(tag: String): Modifier =
    composed {
        testTag(LocalParentTestTag.current + tag)
    }
