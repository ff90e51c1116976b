package com.ibm.ega.android.common.model

/**
 * A contiguous page range of [items], bounded by its [tokens].
 */
data class PaginatedList<out V, out T>(
    val tokens: PaginationTokens<T>,
    val items: List<V>
) : Iterable<V> by items {
    fun size(): Int = items.size

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    companion object {
        fun <V, T> empty(): PaginatedList<V, T> = PaginatedList(PaginationTokens.empty(), emptyList())
    }
}
