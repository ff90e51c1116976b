package com.ibm.health.engine.features

import android.content.Context

import com.ibm.health.contract.features.FeaturePromotionItem
import com.ibm.health.contract.features.FeaturePromotionRepository
import com.ibm.health.contract.features.FeaturePromotionSource

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.StateFlow

/**
 * Local storage backed feature promotions repository.
 *
 * The given [source] emits all known promotions. This repo takes it, matches it with the stored promotion state and only emits promoted items to the clients.
 */
class FeaturePromotionRepositoryImpl(
    context: Context,
    private val source: StateFlow<List<FeaturePromotionSource>>
) : FeaturePromotionRepository {

    private val dataSource by lazy {
        FeaturePromotionPreferencesDataSource(
            context,
            FeaturePromotionDTO::class,
            FeaturePromotionPreferencesDataSource.PROMOTED_FEATURES,
            featurePromotionItemMapper(),
            featurePromotionUpdateFunction()
        )
    }

    override fun promotedFeatures(): StateFlow<List<FeaturePromotionItem>> = dataSource.observeItems()

    override fun setSeenByUser(entry: FeaturePromotionItem) {
        // firstSeen is set on the first call only, while countPresented grows on every call.
        updateTab(entry) { promotion ->
            promotion.copy(firstSeen = promotion.firstSeen ?: ZonedDateTime.now(), countPresented = promotion.countPresented + 1)
        }
    }

    override fun setHiddenByUser(entry: FeaturePromotionItem) {
        updateTab(entry) { promotion ->
            promotion.copy(hiddenByUser = true)
        }
    }

    private fun updateTab(entry: FeaturePromotionItem, updateFunction: (FeaturePromotionDTO) -> FeaturePromotionDTO) {
        dataSource.also { source ->
            val promotions = source.getDTO().toMutableList()
            // Tab name and version must both match, so a new version of a tab starts with fresh
            // state.
            val entryToUpdate = promotions.find { it.tabId == entry.featureTab.name && it.version == entry.version }
            if (entryToUpdate != null) {
                promotions.remove(entryToUpdate)
                promotions.add(updateFunction(entryToUpdate))
            }
            // The list is saved even when no entry matched.
            source.saveDTO(promotions)
        }
    }

    /**
     * Rebuilds the stored list from source, so entries no longer in source are dropped and new
     * ones start from the DTO defaults.
     */
    internal fun featurePromotionUpdateFunction(): (List<FeaturePromotionDTO>) -> List<FeaturePromotionDTO> = { savedPromotions ->
        // only refresh the stored list of data against all available tabs.
        // the info about not yet known feature tabs will be provided once the feature itself is available from source.
        source.value.map { feature ->
            FeaturePromotionDTO(feature.featureTab.name, feature.version).let { freshPromotion ->
                // keep entries in sync with source, carrying over the stored state
                savedPromotions.find { existingEntry -> feature.isMatching(existingEntry) }?.let { stored -> freshPromotion.copy(firstSeen = stored.firstSeen, countPresented = stored.countPresented, hiddenByUser = stored.hiddenByUser) } ?: freshPromotion
            }
        }
    }

    /**
     * Strictly speaking available DTOs do not contain full info about promotions. We need
     * - all feature tabs present
     * - to match them with the given stored DTOs in order to understand their state
     * - select the ones which should still be promoted to the user
     */
    internal fun featurePromotionItemMapper(): (List<FeaturePromotionDTO>) -> List<FeaturePromotionItem> = { savedPromotions ->
        source.value.filter { feature ->
            // which promoted packs are not visible anymore by now?
            savedPromotions.none { existingEntry ->
                feature.isMatching(existingEntry) && !existingEntry.isVisible(feature)
            }
        }.map { feature ->
            // mapping into available promotions with state info
            val storedPromotion = savedPromotions.find { feature.isMatching(it) }
            // Features with no stored entry pass the filter, so a new feature is promoted until
            // its stored state hides it.
            FeaturePromotionItem(
                featureTab = feature.featureTab,
                version = feature.version,
                descriptionRes = feature.descriptionRes,
                seenByUser = storedPromotion?.firstSeen != null
            )
        }
    }

    private fun FeaturePromotionSource.isMatching(entry: FeaturePromotionDTO) = (featureTab.name == entry.tabId && version == entry.version)

    /**
     * A stored entry stays visible only while it is not hidden, has been shown fewer than
     * maxVisibleCount times, is past showFrom, is before showUntil if one is set, and is within
     * maxVisibleMonth of firstSeen if it has been seen. For example, an entry first seen on the
     * 10th with maxVisibleMonth 2 drops out after the 10th two months later.
     */
    private fun FeaturePromotionDTO.isVisible(feature: FeaturePromotionSource) = !hiddenByUser && countPresented < feature.maxVisibleCount &&
        feature.showFrom.isBefore(ZonedDateTime.now()) && (feature.showUntil?.isAfter(ZonedDateTime.now()) ?: true) && (firstSeen?.plusMonths(feature.maxVisibleMonth.toLong())?.isAfter(ZonedDateTime.now())
        ?: true)
}
