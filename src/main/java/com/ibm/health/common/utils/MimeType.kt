package com.ibm.health.common.utils

import java.io.Serializable

/**
 * A media type such as "image/jpeg", with what [mimeTree] knows about it.
 */
data class MimeType(val mimeType: String) : Serializable {
    private val node: Mime? get() = mimeTree.find(mimeType)

    /** All names the type is known by; just [mimeType] if it isn't in the tree. */
    val knownMimeTypes: List<String> get() = node?.types?.values ?: listOf(mimeType)

    /** The file extensions (without dot) used for this type, preferred first. */
    val officialExtensions: List<String> get() = node?.ext?.values ?: emptyList()

    /** The preferred file extension, or null if the type has none. */
    val extension: String? get() = node?.ext?.preferred
}

/**
 * The names of one media type, the first being the canonical one.
 */
internal class Types(vararg names: String) : Serializable {
    val values: List<String> = names.toList()
}

/**
 * A node of the media type tree: its [types], optional [ext] and the more specific types built on it.
 */
internal class Mime(val types: Types, val ext: Ext?, vararg children: Mime) : Serializable {
    val children: List<Mime> = children.toList()

    constructor(types: Types, vararg children: Mime) : this(types, null, *children)

    /** The node (this or below) naming [mimeType], compared without case. */
    fun find(mimeType: String): Mime? =
        takeIf { types.values.any { it.equals(mimeType, ignoreCase = true) } }
            ?: children.firstNotNullOfOrNull { it.find(mimeType) }
}
