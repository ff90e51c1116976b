package com.ibm.health.common.utils

/**
 * Return the enum by name, or null if not found.
 */
inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String?): T? = runCatching { name?.let { enumValueOf<T>(it) } }.getOrNull()

/**
 * Return the enum by ordinal, or throw if not found.
 */
inline fun <reified T : Enum<T>> enumValueOfOrdinal(ordinal: Int?): T = runCatching { ordinal?.let { enumValues<T>()[it] } }.getOrNull()
    ?: throw IllegalArgumentException("Required value was null.")

/**
 * Return the enum by ordinal, or null if not found.
 */
inline fun <reified T : Enum<T>> enumValueOfOrdinalOrNull(ordinal: Int?): T? = runCatching { ordinal?.let { enumValues<T>()[it] } }.getOrNull()

/**
 * Return the next (+1) enum, or null if this is the last one.
 */
inline fun <reified T : Enum<T>> T.nextEnumValue(): T? = (ordinal + 1).let { index ->
    runCatching { enumValues<T>()[index] }.getOrNull()
}

/**
 * Return the next (+1) enum, or the first one.
 */
inline fun <reified T : Enum<T>> T.nextEnumValueOrFirst(): T = (ordinal + 1).let { index ->
    runCatching { enumValues<T>()[index] }.getOrNull() ?: enumValues<T>().first()
}
