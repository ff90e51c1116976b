package com.ibm.health.ui.util

/**
 * ConfigurationEntry dto model.
 *
 * @property entry:  A single entry read from a Configuration entry
 */
data class ConfigurationEntry(val entry: String)
