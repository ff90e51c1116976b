/*
 * Display contract for a settings screen: a version string and a list of entries.
 */
package com.ibm.health.engine.settings

import com.ibm.health.contract.EmbeddedSettingEntry

interface MainSettingsView {
    fun setVersion(version: String)

    fun showEntries(entries: List<EmbeddedSettingEntry>)
}
