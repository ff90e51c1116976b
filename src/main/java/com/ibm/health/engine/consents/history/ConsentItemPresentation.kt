/*
 * Items in the consent history list: either a consent row with display texts, status text
 * resource, status type and source entry, or a month header label.
 */
package com.ibm.health.engine.consents.history

import com.ibm.health.contract.components.ConsentEntry

/**
 * Being sealed lets the adapter's when over item types cover both cases without an else branch.
 */
internal sealed class ConsentItemPresentation {
    data class ConsentPresentation(
        val title: String?,
        val version: String?,
        val date: String?,
        val statusTypeTextResId: Int,
        val statusType: Int,
        val entry: ConsentEntry,
        val content: String?
    ) : ConsentItemPresentation()

    data class MonthPresentation(
        val value: String
    ) : ConsentItemPresentation()
}
