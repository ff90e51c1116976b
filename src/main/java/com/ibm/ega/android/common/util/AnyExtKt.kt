/*
 * Null fallbacks: one returns the receiver or a lazily computed default, the other throws
 * IllegalStateException with the given message.
 */
package com.ibm.ega.android.common.util

@Deprecated("Will be removed in the future.")
internal fun <T : Any> T?.notNullOr(default: () -> T): T = this ?: default()

@Deprecated("Will be removed in the future.")
internal fun <T : Any> T?.notNullOrThrow(message: String = "expected object to be non-null"): T =
    this ?: throw IllegalStateException(message)
