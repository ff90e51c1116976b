/*
 * Reduces a page of per-item Either results to plain timeline items by applying the sequence
 * extension to its items; the pagination token is dropped.
 */
package com.ibm.health.ega.ui.timeline.usecases

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.timeline.models.item.TimelineItem

internal object ConnectListItemsLambda :
    (PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>) -> List<TimelineItem> {
    override fun invoke(it: PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>): List<TimelineItem> =
        it.items.sequence()
}
