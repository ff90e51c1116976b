/*
 * Holds the configuration entry keyed "ega" for this login package.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.ui.util.ConfigurationEntry

object EgaConfigurationEntries {
    val EGA: ConfigurationEntry = ConfigurationEntry("ega")
}
