/*
 * Loads data for the main screen and sends its one-off onboarding events. Service entries are
 * fetched once and kept in a StateFlow that starts at null. The set of promoted feature tabs is
 * recomputed with derived from the feature and section promotion repositories. Onboarding tooltips
 * take priority over the dark mode promotion: checkOnboarding runs at construction, and
 * onToolTipsFinished offers the promotion once the tooltips end.
 */
package com.ibm.health.engine

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.darkmode.ShouldShowDarkModePromotionUseCase
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.engine.onboarding.tooltips.ShouldShowOnboardingToolTipsUseCase
import com.ibm.health.engine.serviceentry.ServiceEntriesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.await

class MainViewModel(
    scope: CoroutineScope,
    private val shouldShowOnboardingToolTipsUseCase: ShouldShowOnboardingToolTipsUseCase = engineDeps.shouldShowOnboardingToolTipsUseCase,
    private val shouldShowDarkModePromotionUseCase: ShouldShowDarkModePromotionUseCase = contractDeps.shouldShowDarkModePromotionUseCase,
    private val serviceEntriesUseCase: ServiceEntriesUseCase = engineDeps.serviceEntriesUseCase(),
) : BaseReactiveState<MainEvents>(scope) {
    /**
     * Sharing starts eagerly in scope, so the fetch begins at construction; the value stays null
     * until the entries arrive and stays null for good if the presentation or its serviceEntries
     * is null, since nothing is emitted then.
     */
    public val serviceEntries: StateFlow<List<EmbeddedServiceEntry>?> =
        flow {
            val presentation = serviceEntriesUseCase.execute().await()
            presentation?.serviceEntries?.let {
                emit(it)
            }
        }.stateIn(scope, SharingStarted.Eagerly, null)

    // Tabs with unseen promoted features plus tabs with promoted sections
    val promoted: StateFlow<Set<FeatureTab>> = derived {
        val list = get(contractDeps.featurePromotionRepository.promotedFeatures())
        val sectionList = get(contractDeps.sectionPromotionRepository.promotedSections())
        // Both sides are sets, so a tab present in both counts once; an unseen feature on tab A
        // plus sections on A and B gives {A, B}.
        list.filter { !it.seenByUser }.map {it.featureTab}.toSet() + sectionList.map { it.featureTab }.toSet()
    }

    init {
        checkOnboarding()
    }

    public fun checkOnboarding() {
        launch {
            // The dark mode promotion is offered here only when tooltips are not shown; otherwise
            // onToolTipsFinished offers it after the tooltips.
            if (shouldShowOnboardingToolTipsUseCase()) {
                eventNotifier { showOnboardingToolTips() }
            } else if (shouldShowDarkModePromotionUseCase()) {
                eventNotifier { showDarkModePromotion() }
            }
        }
    }

    public fun onToolTipsFinished() {
        launch {
            if (shouldShowDarkModePromotionUseCase()) {
                eventNotifier { showDarkModePromotion() }
            }
        }
    }
}
