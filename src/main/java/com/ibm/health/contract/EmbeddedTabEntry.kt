/*
 * Pairs a tab's title and FeatureTab with a factory, and createTab invokes it and then
 * onInstantiate.
 */
package com.ibm.health.contract

import androidx.annotation.StringRes
import com.ibm.health.contract.tabs.FeatureTab

class EmbeddedTabEntry(
    @StringRes
    val titleStringRes: Int,
    val identifier: FeatureTab,
    private val tabCreator: () -> EmbeddedTab,
) {
    fun createTab() = tabCreator().also { it.onInstantiate(identifier) }
}
