package com.ibm.ega.android.common

/**
 * A filter is used when working with paginated data sources.
 */
interface PaginatingFilter<V> {
    /**
     * Returns a String that uniquely identifies the filter with its values.
     */
    fun identity(): String

    /**
     * Returns a Boolean indicating whether the given value matches the filter or not.
     */
    operator fun contains(value: V): Boolean

    /**
     * Builds a query for a data source.
     */
    fun buildQuery(queryBuilder: PaginatingFilterQueryBuilder)
}
