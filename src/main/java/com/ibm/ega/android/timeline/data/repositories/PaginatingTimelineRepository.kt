/*
 * Builds the timeline repository by handing StandardPaginatingRepository the network data source,
 * a StandardPaginatingCache and a default model transformer. The cache orders items by tokens made
 * from each item's date and identifier. The save and delete methods act only on the cache and turn
 * its errors into Left values instead of failing the Single.
 */
package com.ibm.ega.android.timeline.data.repositories

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.PaginatingCache
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.data.StandardPaginatingCache
import com.ibm.ega.android.common.data.StandardPaginatingRepository
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.models.item.TimelineItem
import io.reactivex.Single
import java.time.Instant
import java.time.format.DateTimeFormatter

class PaginatingTimelineRepository(
    network: PaginatingTimelineNetworkDataSource,
    private val cache: PaginatingCache<in String, TimelineItem, PaginationToken, in PaginatingFilter<TimelineItem>> = cache()
) :
    StandardPaginatingRepository<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>(
        cache,
        network, modelTransformer()
    ) {

    companion object {
        /**
         * Configures the cache with the per-item token provider and the token comparator, plus a
         * predicate that accepts only Value tokens and one that rejects items whose identifier is
         * "NONE".
         */
        private fun cache(): StandardPaginatingCache<String, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>> =
            StandardPaginatingCache(
                tokenProvider(),
                PaginationToken.comparator(),
                { it is PaginationToken.Value },
                { item -> item.identifier != "NONE" }
            )

        /**
         * The token is the item's instant as an ISO-8601 UTC string, then "_" and the identifier;
         * an item without a date passes null to fromValue.
         */
        private fun tokenProvider(): (TimelineItem) -> PaginationToken = { item ->
            PaginationToken.fromValue(item.date?.let {
                // The epoch-millisecond round trip drops any precision finer than milliseconds
                // before formatting.
                DateTimeFormatter.ISO_INSTANT.format(
                    Instant.ofEpochMilli(
                        it.toInstant().toEpochMilli()
                    )
                ) + "_" + item.identifier
            }, false)
        }

        /**
         * Uses the interface's default members, since no overrides are given.
         */
        private fun modelTransformer() = object : ModelTransformer<String, TimelineItem> {}
    }

    /**
     * A successful cache save is wrapped as Right, and any error from the cache becomes a Left
     * built by ErrorType.exception.
     */
    override fun save(item: TimelineItem): Single<Either<EgaError, TimelineItem>> =
        cache.save(item).map<Either<EgaError, TimelineItem>> { Either.Right(it) }
            .onErrorResumeNext { Single.just(Either.Left(ErrorType.exception(it))) }


    /**
     * toSingle emits the same item once the removal completes, so a successful delete returns the
     * item that was passed in.
     */
    override fun delete(item: TimelineItem): Single<Either<EgaError, TimelineItem>> =
        cache.remove(item).toSingle(item).map<Either<EgaError, TimelineItem>> { Either.Right(it) }
            .onErrorResumeNext { Single.just(Either.Left(ErrorType.exception(it))) }

}
