/*
 * Reorders tab entries to follow a given feature order.
 */
package com.ibm.health.engine.util

import com.ibm.health.contract.EmbeddedTabEntry
import com.ibm.health.contract.tabs.FeatureTab

internal class TabSorter {

    /**
     * For each feature, the first entry with that identifier is added. For example, entries [B, A,
     * C] with sorting [A, B] give [A, B]: C is dropped because it is not in sorting. A feature
     * listed twice adds its entry twice.
     */
    fun sortTabs(entries: List<EmbeddedTabEntry>, sorting: List<FeatureTab>): List<EmbeddedTabEntry> =
        ArrayList<EmbeddedTabEntry>().also { result ->
            sorting.forEach { feature ->
                entries.firstOrNull { it.identifier == feature }?.let(result::add)
            }
        }

}
