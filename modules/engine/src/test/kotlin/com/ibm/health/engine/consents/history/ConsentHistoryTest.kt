/*
 * Checks that the consent history lists a module's consents under month headers, newest first,
 * with a status label per validity. It also checks that the medication plan consent is dropped
 * when both module providers and an EPA consent are present. setUp wires a real engine around a
 * fake module whose provideConsentList returns three fixed entries. The first test goes through
 * engineDeps.consentHistoryUseCase and ConsentItemPresentationMapper; the second feeds the mapper
 * directly after giving the engine both module data providers.
 */
package com.ibm.health.engine.consents.history

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.components.ConsentEntrySource
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.contract.components.ContractConsentType
import com.ibm.health.contract.components.ModuleConsentData
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.contract.provider.ModuleDataProvider
import com.ibm.health.engine.R
import com.ibm.health.engine.engineDeps
import com.ibm.health.engine.fake
import com.ibm.health.engine.initEngineDeps
import com.ibm.health.engine.useTestApplication
import com.ibm.health.engine.consents.history.ConsentItemPresentation.ConsentPresentation
import com.ibm.health.engine.consents.history.ConsentItemPresentation.MonthPresentation
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentHistoryTest {
    /**
     * As a data class, equality compares only the constructor fields; the fixed body properties
     * take no part. Assertions on entries therefore compare title, date, type, source and
     * validity.
     */
    private data class Entry(
        override val title: String,
        override val date: LocalDateTime,
        override val contractConsentType: ContractConsentType = ContractConsentType.TERMS_AND_CONDITIONS,
        override val moduleSource: ConsentEntrySource = ConsentEntrySource.EGA,
        override val validity: ConsentValidity = ConsentValidity.PERMANENT,
    ) : ModuleConsentEntry {
        override val text = ""
        override val version = "1"
        override val content = ""
        override val shouldSkipTwine = true
        override val consentHasDataPrivacyLink = false
        override val consentData = ModuleConsentData(null, null, null, null, null)
    }

    /**
     * The three entries span two months: January 10, and March 2 and 20. Only the March 20 entry
     * is one-time, and only the March 2 entry is a medication plan.
     */
    private val januaryTerms = Entry("terms", LocalDateTime.of(2024, 1, 10, 9, 0))
    private val marchPlan = Entry("plan", LocalDateTime.of(2024, 3, 2, 9, 0), ContractConsentType.MEDICATION_PLAN)
    private val marchExport = Entry("export", LocalDateTime.of(2024, 3, 20, 9, 0), validity = ConsentValidity.ONETIME)

    @Before
    fun setUp() {
        // Any other call on this module throws.
        initEngineDeps(useTestApplication(), fake<EmbeddedModule>("provideConsentList" to { listOf(januaryTerms, marchPlan, marchExport) }))
    }

    @Test
    fun consentsAreListedNewestFirstUnderTheirMonth() {
        val list = ConsentItemPresentationMapper().map(runBlocking { engineDeps.consentHistoryUseCase.execute() })

        // Expected shape: March header, export (20th), plan (2nd), January header, terms. So
        // list[1] is the export and list[2] the plan.
        assertEquals(listOf(MonthPresentation::class, ConsentPresentation::class, ConsentPresentation::class,
            MonthPresentation::class, ConsentPresentation::class), list.map { it::class })
        assertEquals(listOf(marchExport, marchPlan, januaryTerms), list.filterIsInstance<ConsentPresentation>().map { it.entry })
        val export = list[1] as ConsentPresentation
        // The one-time export gets the single label; the plan, with its default permanent
        // validity, gets the permanent label.
        assertEquals(R.string.engine_settings_consent_state_single_label_title, export.statusTypeTextResId)
        assertEquals(R.string.engine_settings_consent_state_permanent_label_title, (list[2] as ConsentPresentation).statusTypeTextResId)
    }

    @Test
    fun theMedicationPlanConsentIsLeftOutWhenBothModulesAndAnEpaConsentArePresent() {
        val engine = engineDeps.healthEngine
        // Fakes with no answers throw on any call; the test only needs both providers to be set.
        engine.egaModuleDataProvider = fake<ModuleDataProvider>()
        engine.epaModuleDataProvider = fake<ModuleDataProvider>()
        val epaConsent = Entry("epa", LocalDateTime.of(2024, 2, 1, 9, 0), moduleSource = ConsentEntrySource.EPA)

        // Only the mapper runs here; neither the use case nor the module's list is involved.
        val list = ConsentItemPresentationMapper().map(listOf(marchPlan, epaConsent))

        assertEquals(listOf(epaConsent), list.filterIsInstance<ConsentPresentation>().map { it.entry })
    }
}
