/*
 * Holds one tracking record for a composition: an effective date kept as a string, the entries
 * marked against it, and a reference to the tracked composition, with its meta exposed through
 * MetaProvider.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Reference
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class CompositionTracking(
    val effectiveDate: String,
    val compositionTrackingEntries: List<CompositionTrackingEntry>,
    val compositionReference: Reference,
    val id: String = "NONE",
    val revision: String? = null,
    override val meta: Meta? = null
) : MetaProvider {

    companion object {
        /**
         * Formats the date with ISO_DATE and starts with no entries, so id keeps its "NONE"
         * default and revision and meta stay null.
         */
        fun create(date: LocalDate, reference: Reference) =
            CompositionTracking(
                effectiveDate = date.format(DateTimeFormatter.ISO_DATE),
                compositionTrackingEntries = emptyList(),
                compositionReference = reference
            )
    }
}
