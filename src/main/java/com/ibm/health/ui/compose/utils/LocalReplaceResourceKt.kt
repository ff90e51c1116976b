/*
 * Lets content see some string resources replaced by given text. OverrideResources wraps the
 * current context in a ContextWrapper whose resources first look up getString ids in the supplied
 * pairs, then fall back to the base getString. It provides that wrapper as LocalContext and
 * remembers it per context and values.
 */
@file:JvmName("LocalReplaceResourceKt")

package com.ibm.health.ui.compose.utils

import android.content.ContextWrapper
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.Pair

@Composable
fun OverrideResources(
    vararg values: Pair<Int, String>,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val value =
        remember(context, values) {
            object : ContextWrapper(context) {
                // Returns the overridden string for a matching resource id, otherwise the original one
                val wrappedResource =
                    object : WrappedResource(context.resources) {
                        override fun getString(id: Int): String =
                            values.find { (resID, _) ->
                                resID == id
                            }?.second ?: super.getString(id)

                        override fun getString(id: Int, vararg formatArgs: Any?): String =
                            values.find { (resID, _) ->
                                resID == id
                            }?.second?.let { String.format(it, *formatArgs) }
                                ?: super.getString(id, *formatArgs)
                    }

                override fun getResources(): Resources = wrappedResource
            }
        }
    CompositionLocalProvider(
        LocalContext provides value,
        content = content,
    )
}
