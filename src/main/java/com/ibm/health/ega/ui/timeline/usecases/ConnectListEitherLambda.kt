/*
 * Unwraps the Either result of a paginated timeline fetch. A Right yields its paginated list,
 * while a Left is converted with asException and thrown, so a failed fetch ends the call with an
 * exception instead of returning a value.
 */
package com.ibm.health.ega.ui.timeline.usecases

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.models.item.TimelineItem

internal object ConnectListEitherLambda :
    (Either<EgaError, PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>>) -> PaginatedList<Either<EgaError, TimelineItem>, PaginationToken> {
    override fun invoke(it: Either<EgaError, PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>>): PaginatedList<Either<EgaError, TimelineItem>, PaginationToken> =
        when (it) {
            is Either.Right -> it.value
            is Either.Left -> throw it.value.asException()
        }
}
