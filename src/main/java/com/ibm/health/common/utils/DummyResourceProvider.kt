package com.ibm.health.common.utils

/**
 * A no-op version of [BaseResourceProvider] used for injecting tests.
 */
class DummyResourceProvider : BaseResourceProvider() {
    override fun getStringRaw(id: String, vararg formatArgs: Any?): String {
        // Joins the marked id and the args with ", ", e.g. id "a" with arg 1 gives "dummy-a, 1".
        return (listOf("dummy-$id") + formatArgs).joinToString()
    }

    override fun getQuantityStringRaw(id: String, quantity: Int, vararg formatArgs: Any?): String {
        return (listOf("dummy-$id") + formatArgs).joinToString()
    }
}
