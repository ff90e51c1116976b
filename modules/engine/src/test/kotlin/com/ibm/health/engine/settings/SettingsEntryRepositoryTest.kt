/*
 * Checks that SettingsEntryRepository merges the module's settings entries with the engine's own,
 * ordered by sortWeight, and drops some engine entries for representative logins. setUp wires the
 * engine with a fake module that returns one entry. The representative flag lives in the
 * contractDeps set up by initEngineDeps.
 */
package com.ibm.health.engine.settings

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.EmbeddedSettingEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.engine.fake
import com.ibm.health.engine.initEngineDeps
import com.ibm.health.engine.useTestApplication
import com.ibm.health.engine.settings.repository.SettingsEntryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsEntryRepositoryTest {
    /**
     * Weight 55 lands between the engine's entries at 50 and 60; the ids are plain numbers, not
     * resources.
     */
    private val profileEntry = EmbeddedSettingEntry(stringId = 1, iconResId = 2, sortWeight = 55) {}

    @Before
    fun setUp() {
        initEngineDeps(useTestApplication(), fake<EmbeddedModule>("getSettingEntries" to { listOf(profileEntry) }))
    }

    @Test
    fun moduleAndEngineEntriesAreListedByWeight() {
        val entries = SettingsEntryRepository().list()
        assertEquals(listOf(50, 55, 60, 70, 80), entries.map { it.sortWeight })
        assertEquals(profileEntry, entries[1])
        assertEquals(R.string.engine_settings_termination_section_title, entries[0].stringId)
        assertEquals(R.string.engine_settings_help_section_title, entries.last().stringId)
    }

    @Test
    fun representativesGetNeitherTerminationNorDataExport() {
        // set suspends, hence runBlocking. The flag lasts only for this test, because setUp
        // replaces contractDeps.
        runBlocking { contractDeps.representativeLoginRepository.isRepresentativeLogin.set(true) }
        val entries = SettingsEntryRepository().list()
        assertEquals(listOf(55, 70, 80), entries.map { it.sortWeight })
    }
}
