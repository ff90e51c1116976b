/*
 * Builds the list of entries shown on the settings screen by adding four fixed entries to the ones
 * supplied by the embedded module. The termination and data export entries are left out while a
 * representative login is active. The merged list is ordered by sort weight. Each entry holds a
 * callback that opens its screen when the user picks it.
 */
package com.ibm.health.engine.settings.repository

import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.contract.EmbeddedSettingEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.engine.engineDeps
import com.ibm.health.engine.settings.legal.LegalInformationActivityNav

class SettingsEntryRepository {
    /**
     * The representative flag is read once, each time this runs, so the list does not update by
     * itself when the flag changes. The takeUnless calls turn hidden entries into nulls, and
     * filterNotNull drops them. sortedBy is stable, so embedded entries with equal weights keep
     * their order. For example, an embedded entry with weight 55 lands between termination (50)
     * and data export (60).
     */
    fun list(): List<EmbeddedSettingEntry> =
        (
            engineDeps.embeddedModule.settingEntries +
                listOf(
                    EmbeddedSettingEntry.createIntentEntry(
                        stringId = R.string.engine_settings_termination_section_title,
                        iconResId = R.drawable.engine_ic_settings_contract,
                        sortWeight = 50,
                    ) { activity -> contractDeps.terminationModule.startTermination(activity) }
                        .takeUnless { contractDeps.representativeLoginRepository.isRepresentativeLogin.value },
                    EmbeddedSettingEntry(
                        stringId = R.string.engine_data_export_title,
                        iconResId = com.ibm.health.ui.R.drawable.ega_ic_settings_data_export,
                        sortWeight = 60,
                    ) { context -> contractDeps.dataExportModule.openDataExport(context) }
                        .takeUnless { contractDeps.representativeLoginRepository.isRepresentativeLogin.value },
                    EmbeddedSettingEntry(
                        stringId = R.string.engine_settings_info_title,
                        iconResId = com.ibm.health.ui.R.drawable.ega_ic_settings_info,
                        sortWeight = 70,
                    ) { context -> context.startActivity(LegalInformationActivityNav()) },
                    EmbeddedSettingEntry(
                        stringId = R.string.engine_settings_help_section_title,
                        iconResId = com.ibm.health.ui.R.drawable.ega_ic_settings_help,
                        sortWeight = 80,
                    ) { context -> contractDeps.navigators.supportNavigator(context.navigator).openHelp() },
                ).filterNotNull()
            ).sortedBy { it.sortWeight }
}
