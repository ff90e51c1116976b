package com.ibm.ega.android.common.model

import arrow.core.Either
import com.ibm.ega.android.common.rx.toException
import com.ibm.health.common.logging.Lumber
import kotlin.math.min

/**
 * This merges the caller (left) and argument (right) into one new object.
 * If the tokens of both lists do not connect them, an IllegalStateException gets thrown,
 * because a [PaginatedList] has to always fulfill a contiguous range of values marked by its tokens.
 *
 * @throws IllegalStateException in case tokens do not point to the given list values.
 */
fun <V, T> PaginatedList<V, T>.merge(other: PaginatedList<V, T>): PaginatedList<V, T> =
    if (this == PaginatedList.empty<V, T>()) {
        // An empty receiver takes the argument as it is, with no token check.
        other
    } else {
        when {
            // Prepend is tested first, so when both token pairs match, the argument goes in front.
            tokens.previousEndToken == other.tokens.nextToken -> this.prepend(other)
            tokens.nextToken == other.tokens.previousEndToken -> this.append(other)
            else -> throw IllegalStateException("no tokens matched for merge, left: $tokens, right: ${other.tokens} ")
        }
    }

/**
 * This appends a list to the given list and its values.
 */
fun <V, T> PaginatedList<V, T>.append(other: PaginatedList<V, T>): PaginatedList<V, T> {
    return this.copy(
        tokens = this.tokens.copy(nextToken = other.tokens.nextToken),
        items = this.items + other.items
    )
}

/**
 * This prepends the argument list to the caller list.
 */
fun <V, T> PaginatedList<V, T>.prepend(other: PaginatedList<V, T>): PaginatedList<V, T> {
    return this.copy(
        tokens = this.tokens.copy(previousEndToken = other.tokens.previousEndToken),
        items = other.items + this.items
    )
}

/**
 * This inserts the given value at the first place where the tokenProvider has a value that is
 * sorted correctly in ascending order comparing the tokens with the tokenComparator.
 *
 * If the token of the value lies outside the tokens of the list, nothing will happen (ignoring the element).
 *
 * Empty lists are returned unchanged.
 */
fun <V, T> PaginatedList<V, T>.insert(
    value: V,
    tokenProvider: V.() -> T,
    tokenComparator: (T, T) -> Int,
    tokenValidator: (T) -> Boolean
): PaginatedList<V, T> {
    return if (this == PaginatedList.empty<V, T>()) {
        this
    } else {
        val token = value.tokenProvider()
        // lower bound
        if (tokenValidator(this.tokens.previousEndToken) && tokenComparator(
                token,
                this.tokens.previousEndToken
            ) < 0
        ) {
            // Only checked when the validator accepts previousEndToken; otherwise no lower bound
            // applies.
            this
        }
        // upper bound
        else if (tokenValidator(this.tokens.nextToken) && tokenComparator(
                this.tokens.nextToken,
                token
            ) <= 0
        ) {
            // nextToken is an exclusive bound, so a token equal to it is ignored too. This is only
            // checked when the validator accepts nextToken.
            this
        } else {
            val indexOfFirstLargerItem =
                this.items.mapIndexed { index, item -> index to item }.indexOfFirst { (_, item) ->
                    val itemToken = item.tokenProvider()
                    // Goes before the first item whose token is equal or larger, so the value
                    // lands ahead of existing equal tokens. Example: tokens 2, 4, 6 and value 5
                    // give index 2.
                    tokenComparator(itemToken, token) >= 0
                }.run {
                    if (this == -1) {
                        this@insert.items.size
                    } else {
                        this
                    }
                }
            // adds item before the first larger item, or at the end
            val mutableItems = this.items.toMutableList()
            mutableItems.add(indexOfFirstLargerItem, value)
            this.copy(
                items = mutableItems.toList()
            )
        }
    }
}

/**
 * Removes the given index from the item list, if it exists.
 * If the list is empty, the caller list will be returned.
 *
 * If only one element is available and index equals 0, an empty list is returned.
 */
fun <V, T> PaginatedList<V, T>.remove(index: Int): PaginatedList<V, T> {
    // Out-of-range indexes, negative ones included, return the receiver unchanged.
    return if (this.items.isEmpty() || index < 0 || index >= this.size()) {
        this
    } else if (this.items.size == 1 && index == 0) {
        // Yields the shared empty list, so the receiver's tokens are dropped along with the last
        // item.
        PaginatedList.empty()
    } else {
        this.copy(items = this.items.removeFromCopy(index))
    }
}

/**
 * Finds the first item that matches the argument by identifier or localIdentifier.
 *
 * Returns -1 if not found.
 */
fun <V, K> PaginatedList<V, *>.findItem(item: V): Int where V : IdentifierProvider<K> {
    return items.withIndex().map { it.index to it.value }.firstOrNull {
        // A match on either identifier or localIdentifier is enough, and the first such item wins.
        it.second.identifier == item.identifier || it.second.localIdentifier == item.localIdentifier
    }?.first
        ?: -1
}

/**
 * This functions accepts a [Pagination] token that has to be connected to the lists tokens.
 *
 * [Pagination.isEndToken] is a flag that determines the direction of the pagination.
 * If [Pagination.isEndToken] equals "false", the list is traversed forward starting at the item
 * with the [Pagination.pageToken] until either the end of the [PaginatedList] is reached or
 * [Pagination.limit] items are taken.
 *
 * If [Pagination.isEndToken] equals "true", the list is traversed backwards from the item with the
 * [Pagination.pageToken] (exclusive) until either the beginning is reached or [Pagination.limit]
 * items are taken.
 *
 * Example forward: 6 items in list, we accept token from 1 to token 5 and limit is 3, we expect elements 1,2,3
 * Example backward: 6 items in list, we use token of last element, 6, limit 3 and our inclusive elements are 3,4,5
 *
 * A [Pagination.pageToken] equal to [PaginationTokens.nextToken] when traversing forward, or equal to
 * [PaginationTokens.previousEndToken] when traversing backwards, yields an empty [PaginatedList], as does
 * a token that matches no item.
 */
fun <V, T> PaginatedList<V, T>.sublist(
    pagination: Pagination<T>,
    tokenProvider: V.() -> T,
    tokenComparator: (T, T) -> Int
): PaginatedList<V, T> = run {
    if (pagination.isEndToken) {
        when (pagination.pageToken) {
            tokens.previousEndToken -> PaginatedList.empty<V, T>()
            // A limit equal to the item count returns the whole list with its tokens unchanged.
            tokens.nextToken -> if (pagination.limit != items.size) {
                createBackwardSublist(pagination, tokenProvider, tokenComparator)
            } else {
                this
            }
            else -> createBackwardSublist(pagination, tokenProvider, tokenComparator)
        }
    } else {
        when (pagination.pageToken) {
            // Same shortcut as backward: a limit equal to the item count keeps the list as it is.
            tokens.previousEndToken -> if (pagination.limit != items.size) {
                createForwardSublist(pagination, tokenProvider, tokenComparator)
            } else {
                this
            }
            tokens.nextToken -> PaginatedList.empty<V, T>()
            else -> createForwardSublist(pagination, tokenProvider, tokenComparator)
        }
    }
}

/**
 * Starting at the item whose token equals pagination.pageToken, takes up to limit items.
 * If limit is greater than the remaining element count, all elements until nextToken are included.
 */
private fun <V, T> PaginatedList<V, T>.createForwardSublist(
    pagination: Pagination<T>,
    tokenProvider: V.() -> T,
    tokenComparator: (T, T) -> Int
): PaginatedList<V, T> {
    return items.findItemWithToken(pagination.pageToken, tokenProvider, tokenComparator)?.let { (startIndex, item) ->
        val endIndex = startIndex + min(pagination.limit, items.size - startIndex)
        this.copy(
            tokens = PaginationTokens(
                previousEndToken = tokenProvider(item),
                nextToken = if (endIndex == items.size) tokens.nextToken else tokenProvider(items[endIndex])
            ), items = items.subList(startIndex, endIndex)
        )
    } ?: PaginatedList.empty()
}

private fun <V, T> PaginatedList<V, T>.createBackwardSublist(
    pagination: Pagination<T>,
    tokenProvider: V.() -> T,
    tokenComparator: (T, T) -> Int
): PaginatedList<V, T> {
    return items.findItemWithToken(pagination.pageToken, tokenProvider, tokenComparator)?.let { (tokenIndex, _) ->
        if (tokenIndex == 0) {
            PaginatedList.empty<V, T>()
        } else {
            val endIndex = tokenIndex
            // Counts back from the page-token item, which stays excluded. Example: token at index
            // 5 and limit 3 give 5 - min(3, 5) = 2, so items 2..4 with nextToken from item 5. A
            // limit above the index clamps the start to 0.
            val startIndex = tokenIndex - min(pagination.limit, endIndex)
            this.copy(
                tokens = PaginationTokens(
                    previousEndToken = tokenProvider(items[startIndex]),
                    nextToken = tokenProvider(items[endIndex])
                ), items = items.subList(startIndex, endIndex)
            )
        }
    } ?: PaginatedList.empty<V, T>()
}

private fun <V, T> List<V>.findItemWithToken(
    token: T,
    tokenProvider: V.() -> T,
    tokenComparator: (T, T) -> Int
): Pair<Int, V>? =
    this.indexOfFirst {
        // Matches when the comparator returns 0, not by equals, and the first match wins.
        tokenComparator(token, tokenProvider(it)) == 0
    }.let {
        if (it == -1) {
            null
        } else {
            it to this[it]
        }
    }

private fun <T> List<T>.removeFromCopy(index: Int): List<T> =
    if (index < 0 || index >= this.size) {
        this
    } else {
        this.toMutableList().apply {
            this.removeAt(index)
        }.toList()
    }


fun <E : Any, V, T> PaginatedList<V, T>.either(): PaginatedList<Either<E, V>, T> =
    PaginatedList(tokens, this.items.map { Either.Right(it) })

// takes only right paginated list items, left items are logged and dropped
fun <E : Any, V, T> PaginatedList<Either<E, V>, T>.uneither(): PaginatedList<V, T> =
    PaginatedList(tokens, this.items.mapNotNull { either ->
        when (either) {
            is Either.Right -> either.value
            is Either.Left -> {
                // Dropped Left items shrink the list while its tokens stay as they were.
                Lumber.e(toException(either.value))
                null
            }
        }
    })
