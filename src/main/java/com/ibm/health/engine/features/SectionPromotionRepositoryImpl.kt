/*
 * Decides which section promotions to show by combining a live source list with seen flags stored
 * in preferences. The data source keeps one DTO per tab name and version. Its update function
 * rebuilds that list from the current source while carrying over stored seen flags. Its mapper
 * turns the list into items for the sections not yet seen. setSeenByUser marks the matching DTO as
 * seen and saves it, and createBottomSheet builds the navigation target for an item.
 */
package com.ibm.health.engine.features

import android.content.Context
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.features.SectionPromotionItem
import com.ibm.health.contract.features.SectionPromotionItemEntry
import com.ibm.health.contract.features.SectionPromotionRepository
import com.ibm.health.contract.features.SectionPromotionSource
import com.ibm.health.engine.features.ui.SectionPromotionBottomSheetNav
import kotlinx.coroutines.flow.StateFlow

/**
 * Local storage backed section promotions repository.
 *
 * The given [source] emits all known section promotions; only those the user has not seen yet are
 * emitted to the clients.
 */
class SectionPromotionRepositoryImpl(
    context: Context,
    private val source: StateFlow<List<SectionPromotionSource>>
) : SectionPromotionRepository {

    /**
     * Lazy, so preferences are touched only on first use. The mapper and update function read
     * source.value each time they run, not when they are created.
     */
    private val dataSource by lazy {
        FeaturePromotionPreferencesDataSource(
            context,
            SectionPromotionDTO::class,
            FeaturePromotionPreferencesDataSource.PROMOTED_SECTIONS,
            sectionPromotionItemMapper(),
            sectionPromotionUpdateFunction()
        )
    }

    override fun promotedSections(): StateFlow<List<SectionPromotionItem>> = dataSource.observeItems()

    override fun setSeenByUser(entry: SectionPromotionItem) {
        // Matching uses both tab name and version, so a new version for the same tab still counts
        // as unseen. If no stored DTO matches, the list is saved unchanged.
        val sections = dataSource.getDTO().map {
            if (it.tabId == entry.featureTab.name && it.version == entry.version) it.copy(seenByUser = true) else it
        }
        dataSource.saveDTO(sections)
    }

    override fun createBottomSheet(entry: SectionPromotionItem): FragmentNav =
        SectionPromotionBottomSheetNav(entry.featureTab.name, entry.items)

    /**
     * Rebuilds the stored list from source, carrying over the seen state of known sections.
     */
    internal fun sectionPromotionUpdateFunction(): (List<SectionPromotionDTO>) -> List<SectionPromotionDTO> = { savedPromotions ->
        source.value.map { section ->
            SectionPromotionDTO(section.featureTab.name, section.version,
                seenByUser = savedPromotions.find { section.isMatching(it) }?.seenByUser ?: false)
        }
    }

    /**
     * Sections from source the user has not seen yet, each with its one to three entries.
     */
    internal fun sectionPromotionItemMapper(): (List<SectionPromotionDTO>) -> List<SectionPromotionItem> = { savedPromotions ->
        source.value.filter { section ->
            savedPromotions.none { section.isMatching(it) && it.seenByUser }
        }.map { section ->
            SectionPromotionItem(
                featureTab = section.featureTab,
                version = section.version,
                items = listOfNotNull(
                    SectionPromotionItemEntry(section.iconRes, section.labelRes),
                    entryOrNull(section.iconRes2, section.labelRes2),
                    entryOrNull(section.iconRes3, section.labelRes3),
                )
            )
        }
    }

    /**
     * An extra entry is kept only when both its icon and its label are present. An icon with a
     * null label, for example, is dropped.
     */
    private fun entryOrNull(iconRes: Int?, labelRes: Int?) =
        if (iconRes != null && labelRes != null) SectionPromotionItemEntry(iconRes, labelRes) else null

    /**
     * Both fields must agree: a stored DTO with version 1 does not match a source section with
     * version 2 for the same tab.
     */
    private fun SectionPromotionSource.isMatching(entry: SectionPromotionDTO) =
        featureTab.name == entry.tabId && version == entry.version
}
