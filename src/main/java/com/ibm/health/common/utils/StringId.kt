package com.ibm.health.common.utils

/**
 * The id of a string resource.
 */
data class StringId(val id: Int)
