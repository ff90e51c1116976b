package com.ibm.ega.android.common

/**
 * addTypeFilter returns a builder, so calls can be chained before build.
 */
interface PaginatingFilterQueryBuilder {
    /**
     * Adds a filter for the type of resources.
     * @return a PaginatingFilterQueryBuilder
     */
    fun addTypeFilter(type: String): PaginatingFilterQueryBuilder

    /**
     * Builds the query and returns it as a String.
     * @return a String representing the query
     */
    fun build(): String
}
