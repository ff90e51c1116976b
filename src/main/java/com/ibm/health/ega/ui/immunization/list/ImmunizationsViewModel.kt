/*
 * Builds the immunization list the screen shows and tracks whether consent-based hints are on.
 * refresh and disableHints both end in coRefresh, which reads the consent on the IO dispatcher and
 * updates the two hint flags. It then fetches either profile-filtered status groups (consent
 * granted) or plain groups (revoked or unknown), and flattens the result into headers, entries and
 * an empty or error placeholder published through immunizations. enableHints changes no state
 * itself; it checks the profile and tells the listener which consent step comes next.
 */
package com.ibm.health.ega.ui.immunization.list

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.types.getOrThrow
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizationStatus
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResult
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.immunization.UserProfileHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * Each collaborator defaults to egaDeps, so callers pass only the scope unless they substitute
 * one; insurance checks are delegated wholesale to the given checker.
 */
class ImmunizationsViewModel internal constructor(
        scope: CoroutineScope,
        private val immunizationGroupUseCase: EgaImmunizationGroupUseCase = egaDeps.immunization.groupUseCase(),
        private val immunizationStatusGroupUseCase: EgaImmunizationStatusGroupUseCase = egaDeps.immunization.statusGroupUseCase(),
        internal val consentInteractor: EgaImmunizationConsentInteractor = egaDeps.immunization.consentInteractor(),
        internal val userProfileInteractor: EgaUserProfileInteractor = egaDeps.profile.userProfileInteractor(),
        insuranceChecker: InsuranceChecker = egaDeps.insuranceChecker()
) : BaseReactiveState<ImmunizationsEvents>(scope),
        InsuranceChecker by insuranceChecker {

    /**
     * Starts false and becomes true only after a refresh that reads the consent as GRANTED.
     */
    private val _hintsEnabled = MutableStateFlow(false)
    val hintsEnabled: StateFlow<Boolean> = _hintsEnabled.asStateFlow()

    /**
     * Starts true but is overwritten on every refresh before any list is built, so the status list
     * always sees the current feature setting.
     */
    private val _hasHintsFeature = MutableStateFlow(true)
    val hasHintsFeature: StateFlow<Boolean> = _hasHintsFeature.asStateFlow()

    /**
     * Empty until the first refresh finishes; a failed refresh replaces it with a single Error
     * entry.
     */
    private val _immunizations = MutableStateFlow<List<ImmunizationPresentation>>(emptyList())
    val immunizations: StateFlow<List<ImmunizationPresentation>> = _immunizations.asStateFlow()

    fun enableHints() {
        launch {
            // The refresh result is a list: first() throws if it is empty, and getOrThrow rethrows
            // a failed entry, so either case aborts this coroutine before any event is sent.
            val profile = withContext(dispatchers.io) { userProfileInteractor.refresh().await() }.first().getOrThrow()
            // A missing birth date or gender sends the user to the profile prerequisites before
            // the consent itself.
            val needsProfileData = profile.birthDate == null || profile.gender == null
            if (needsProfileData) eventNotifier { onConsentPrerequesitesNeeded() } else eventNotifier { onConsentNeeded() }
        }
    }

    fun disableHints() {
        launch {
            // The revoke finishes before the refresh, so the refresh reads the new consent state
            // rather than the old one.
            withContext(dispatchers.io) { consentInteractor.revokeConsent().await() }
            coRefresh()
        }
    }

    fun refresh() {
        launch {
            coRefresh()
        }
    }

    private suspend fun coRefresh() = withContext(dispatchers.io) {
        try {
            val consent = consentInteractor.getConsent().await()

            _hintsEnabled.value = consent == ConsentStatus.GRANTED
            // Set before the list is built because constructStatusPresentationList reads
            // hasHintsFeature.value on every group.
            _hasHintsFeature.value = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.ImmunizationRecommendations)

            val list = when (consent) {
                ConsentStatus.GRANTED -> {
                    val userProfile = userProfileInteractor.refresh().await()[0].getOrThrow()
                    val modelFilter = UserProfileHelper.createActivityDefinitionFilter(userProfile)

                    // With no filter, hints are switched off through disableHints, which launches
                    // its own revoke and refresh; this pass publishes an empty list meanwhile.
                    if (modelFilter != null) {
                        val statusGroupingResult = immunizationStatusGroupUseCase.list(modelFilter).await()
                        constructStatusPresentationList(statusGroupingResult)
                    } else {
                        disableHints()
                        emptyList()
                    }
                }
                ConsentStatus.REVOKED,
                ConsentStatus.UNKNOWN -> {
                    val groupingResult = immunizationGroupUseCase.list().await()
                    constructPresentationList(groupingResult)
                }
            }

            _immunizations.value = list
        } catch (e: Throwable) {
            // Show an error entry that retries via refresh, then propagate the failure
            _immunizations.value = listOf(ImmunizationPresentation.Error(::refresh))
            throw e
        }
    }

    /**
     * Example: recommended A(2) and B(0), further C(1) gives [standard header, A(2), other header,
     * C(1)]; B is dropped for having no immunizations.
     */
    private fun constructPresentationList(groupingResult: ImmunizationGroupingResult): List<ImmunizationPresentation> {
        val standardList = groupingResult.recommended
                .filter { it.immunizations.isNotEmpty() }
                .map { ImmunizationPresentation.Immunization(it.group.groupName, it.immunizations.size) }
                .sortedBy { it.name }

        val standardHeaderList = if (standardList.isNotEmpty()) listOf(ImmunizationPresentation.GroupHeader(R.string.ega_immunization_standard_sectiontitle)) else emptyList()

        val otherList = groupingResult.further
                .filter { it.immunizations.isNotEmpty() }
                .map { ImmunizationPresentation.Immunization(it.group.groupName, it.immunizations.size) }
                .sortedBy { it.name }

        // The other header appears only when both sections have entries, so further groups shown
        // alone come without any header.
        val otherHeaderList = if (otherList.isNotEmpty() && standardList.isNotEmpty()) listOf(ImmunizationPresentation.GroupHeader(R.string.ega_immunization_other_sectiontitle)) else emptyList()


        // Yields a lone EmptyView when neither section has entries.
        return (standardHeaderList + standardList + otherHeaderList + otherList)
                .ifEmpty { listOf(ImmunizationPresentation.EmptyView) }
    }

    private fun constructStatusPresentationList(groupingResult: GroupedImmunizationStatus): List<ImmunizationPresentation> {
        val standardList = groupingResult.recommended
            .filter { hasHintsFeature.value || it.immunizations.isNotEmpty() }
            .map {
                if (hasHintsFeature.value) {
                    // The code is the first coding of the group's first code, or null if either
                    // list is empty.
                    ImmunizationPresentation.Recommended(
                        it.group.groupName,
                        it.immunizations.size,
                        getImmunizationStatus(it.status),
                        it.group.codes.firstOrNull()?.coding?.firstOrNull()?.code
                    )
                } else {
                    ImmunizationPresentation.Immunization(it.group.groupName, it.immunizations.size)
                }
            }
                .sortedBy { it.name }

        val standardHeaderList = if (standardList.isNotEmpty()) listOf(ImmunizationPresentation.GroupHeader(R.string.ega_immunization_recommended_sectiontitle)) else emptyList()

        val otherList = groupingResult.further
                .filter { it.immunizations.isNotEmpty() }
                .map {
                    if (hasHintsFeature.value) {
                        ImmunizationPresentation.Other(it.group.groupName, it.immunizations.size)
                    } else {
                        ImmunizationPresentation.Immunization(it.group.groupName, it.immunizations.size)
                    }
                }
            .sortedBy { it.name }

        val otherHeaderList = if (otherList.isNotEmpty() && standardList.isNotEmpty()) listOf(ImmunizationPresentation.GroupHeader(R.string.ega_immunization_other_sectiontitle)) else emptyList()

        // Without the hints feature, no headers are added at all, unlike
        // constructPresentationList, which keeps section headers.
        return (if (hasHintsFeature.value) (standardHeaderList + standardList + otherHeaderList + otherList) else standardList + otherList)
                .ifEmpty { listOf(ImmunizationPresentation.EmptyView) }
    }

    private fun getImmunizationStatus(status: ImmunizationStatus): ImmunizationPresentation.ImmunizationStatusPresentation {
        // When the status feature is off, every group is presented as UNKNOWN regardless of its
        // real status.
        return if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.ImmunizationStatus)) {
            ImmunizationPresentation.StatusType.from(status)
        } else {
            ImmunizationPresentation.StatusType.from(ImmunizationStatus.UNKNOWN)
        }
    }
}
