package com.ibm.ega.android.common.data

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.PaginatingDataSource
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingFilterQueryBuilder
import com.ibm.ega.android.common.model.IdentifierProvider
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.model.PaginationTokens
import com.ibm.ega.android.common.model.egaStartPagination
import com.ibm.ega.android.common.model.pagination
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The paginating interactor as the timeline builds it (a cache keyed by "<date>_<id>" tokens, newest first), over a
 * network that pages like the backend stand-in.
 */
class StandardPaginatingInteractorTest {
    private data class Entry(override val identifier: String) : IdentifierProvider<String> {
        override val localIdentifier: String get() = identifier
    }

    private object All : PaginatingFilter<Entry> {
        override fun identity() = "ALL"
        override fun contains(value: Entry) = true
        override fun buildQuery(queryBuilder: PaginatingFilterQueryBuilder) {}
    }

    /**
     * Newest first; a page holds the items older than the token, or with isEndToken the newer ones next to it; its
     * tokens are its first and last item's, as the stand-in sends them.
     */
    private val network = object : PaginatingDataSource<String, EgaError, Entry, PaginationToken, All> {
        val keys = listOf("2099-01-01_future", "2024-02-20_dental", "2024-01-15_ambulant", "2023-09-12_hospital")

        override fun list(filter: All, pagination: Pagination<out PaginationToken>) = Single.fromCallable {
            val newer = keys.count { it > pagination.pageToken.token }
            val (from, to) = if (pagination.isEndToken) maxOf(0, newer - pagination.limit) to newer
            else keys.count { it >= pagination.pageToken.token }.let { it to minOf(keys.size, it + pagination.limit) }
            val tokens = PaginationTokens(
                PaginationToken.fromValue(keys.getOrNull(from).takeIf { from > 0 }),
                PaginationToken.fromValue(keys[to - 1].takeIf { to < keys.size }, true)
            )
            PaginatedList(tokens, keys.subList(from, to).map<String, Either<EgaError, Entry>> { Either.Right(Entry(it)) })
        }
    }

    private val interactor = StandardPaginatingInteractor(
        StandardPaginatingRepository(
            StandardPaginatingCache<String, Entry, PaginationToken, All>(
                { PaginationToken.fromValue(it.identifier) }, PaginationToken.comparator(), { it is PaginationToken.Value }, { true }
            ),
            network,
            object : ModelTransformer<String, Entry> {}
        )
    )

    @Test
    fun pagesAddTheirRowsToTheRowsLoadedEvenAfterAnotherListClearedTheCache() {
        val shown = interactor.connectList(All, egaStartPagination(2)).test()
        fun last() = (shown.values().last() as Either.Right).value
        // another tab's refresh clears the whole cache while this list stays connected
        interactor.clearCache().blockingAwait()

        interactor.paginateList(All, last().tokens.pagination(true, 2)).blockingAwait()
        interactor.paginateList(All, last().tokens.pagination(false, 2)).blockingAwait()

        assertEquals(network.keys, last().items.map { (it as Either.Right).value.identifier })
    }
}
