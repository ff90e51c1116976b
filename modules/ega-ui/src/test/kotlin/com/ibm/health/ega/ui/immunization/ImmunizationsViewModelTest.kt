/*
 * Drives the immunization list view model, with use cases answered per method name, and checks the
 * rows it publishes when consent is revoked. The grouping result lists two sections of groups, and
 * each group reports only a name and a number of immunizations. refresh() runs on an unconfined
 * scope, and the list flow is then read with a timeout. The expected rows put groups in name order
 * within each section and leave out groups without immunizations.
 */
package com.ibm.health.ega.ui.immunization

import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizations
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResult
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immunization.list.ImmunizationPresentation
import com.ibm.health.ega.ui.immunization.list.ImmunizationsViewModel
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class ImmunizationsViewModelTest {

    /**
     * Builds a grouped result whose group has the given name and whose immunization list holds
     * that many entries; only the count reaches the rows.
     */
    private fun group(name: String, immunizations: Int) = fake<GroupedImmunizations>(
        "getGroup" to { _ -> ImmunizationGroup(name, stiko = true, codes = emptyList()) },
        "getImmunizations" to { _ -> List(immunizations) { Any() } },
    )

    @Test
    fun withoutConsentTheGroupsWithImmunizationsAreListedByNameUnderStandardAndOther() {
        // The feature config is set on a shared provider object, so it has to be in place before
        // the view model is built.
        EgaFeatureConfigProvider.useServerConfig(ToggleConfig(Insurance.TK, pkv = false, dataPoolSubscription = false))
        // Polio has zero immunizations and must not appear, and Tetanus and Masern come in out of
        // name order.
        val grouping = fake<ImmunizationGroupingResult>(
            "getRecommended" to { _ -> listOf(group("Tetanus", 2), group("Masern", 1), group("Polio", 0)) },
            "getFurther" to { _ -> listOf(group("Gelbfieber", 1)) },
        )
        val viewModel = ImmunizationsViewModel(
            CoroutineScope(Dispatchers.Unconfined),
            immunizationGroupUseCase = fake("list" to { _ -> Single.just(grouping) }),
            immunizationStatusGroupUseCase = fake(),
            consentInteractor = fake("getConsent" to { _ -> Single.just(ConsentStatus.REVOKED) }),
            userProfileInteractor = fake(),
            insuranceChecker = fake(),
        )

        viewModel.refresh()

        // Waits up to 5 seconds for the first non-empty emission, because the flow may start out
        // empty.
        assertEquals(
            listOf(
                ImmunizationPresentation.GroupHeader(R.string.ega_immunization_standard_sectiontitle),
                ImmunizationPresentation.Immunization("Masern", 1),
                ImmunizationPresentation.Immunization("Tetanus", 2),
                ImmunizationPresentation.GroupHeader(R.string.ega_immunization_other_sectiontitle),
                ImmunizationPresentation.Immunization("Gelbfieber", 1),
            ),
            runBlocking { withTimeout(5_000) { viewModel.immunizations.first { it.isNotEmpty() } } }
        )
    }
}
