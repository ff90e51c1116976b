package com.ibm.health.common.utils

import java.io.Serializable

/**
 * A preferred value followed by its alternatives.
 */
internal class Ext(val preferred: String, rest: List<String>) : Serializable {
    /**
     * The preferred value is always first; duplicates in rest are kept.
     */
    val values: List<String> = listOf(preferred) + rest

    constructor(preferred: String, vararg rest: String) : this(preferred, rest.toList())
}
