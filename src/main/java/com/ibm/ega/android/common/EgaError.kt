package com.ibm.ega.android.common

/**
 * Contract for indicating errors  that may occur in the core of ega betwixt interactors or lowest level of abstraction in other parts of ega
 */
interface EgaError {
    /**
     * Convert safely to exception
     */
    fun asException(): Throwable

    /**
     * Mapping between [ErrorType] for root cause
     */
    fun errorType(): ErrorType
}
