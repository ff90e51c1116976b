package com.ibm.health.common.utils

/**
 * Resolves texts by their resource name.
 */
interface ResourceProvider {
    fun getStringRaw(id: String, vararg formatArgs: Any?): String
    fun getQuantityStringRaw(id: String, quantity: Int, vararg formatArgs: Any?): String
}
