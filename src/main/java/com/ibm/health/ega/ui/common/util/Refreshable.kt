package com.ibm.health.ega.ui.common.util

/**
 * Interface for anything that can be refreshed
 */
interface Refreshable {

    /**
     * Takes no arguments and returns nothing; each implementer defines what reloading means.
     */
    fun refresh()
}
