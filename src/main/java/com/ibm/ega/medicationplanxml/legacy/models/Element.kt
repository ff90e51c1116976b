package com.ibm.ega.medicationplanxml.legacy.models

/**
 * Implements the Visitor design pattern.
 *
 * @param <E> The element to be visited.
 */
interface Element<E> {

    /**
     * Accepts a visitor of the element.
     *
     * @param visitor The visitor visiting this element.
     */
    fun accept(visitor: Visitor)

    /**
     * Creates a copy of the element.
     *
     * @return The copy of this element.
     */
    fun copy(): E

}
