/*
 * Maps the state text of an export request to a closed set of states and back. from turns a
 * received string into a singleton state, or into Unknown holding the raw text. jsonValue gives
 * the string for each known state.
 */
package com.ibm.ega.android.communication.models.items

/**
 * States of an export request.
 */
sealed class ExportState {

    /**
     * All possible [ExportState]s.
     */
    object Processing : ExportState()
    object Submitted : ExportState()
    object Received : ExportState()
    object Completed : ExportState()
    object Error : ExportState()
    object ProviderAbort : ExportState()
    object TimeOut : ExportState()
    /**
     * Keeps any text that from does not recognise, so new states can arrive without failing.
     */
    data class Unknown(val value: String) : ExportState()

    /**
     * Unknown returns an empty string rather than its stored value, so from(x).jsonValue() does
     * not give back x for unknown x.
     */
    fun jsonValue(): String {
        return when (this) {
            is Processing -> PROCESSING
            is Submitted -> SUBMITTED
            is Received -> RECEIVED
            is Completed -> COMPLETED
            is Error -> ERROR
            is ProviderAbort -> PROVIDER_ABORT
            is TimeOut -> TIMEOUT
            is Unknown -> ""
        }
    }

    companion object {
        fun from(value: String): ExportState {
            // Matching is exact and case-sensitive, e.g. "processing" yields
            // Unknown("processing").
            return when (value) {
                PROCESSING -> Processing
                SUBMITTED -> Submitted
                RECEIVED -> Received
                COMPLETED -> Completed
                ERROR -> Error
                PROVIDER_ABORT -> ProviderAbort
                TIMEOUT -> TimeOut
                else -> Unknown(value)
            }
        }

        private const val PROCESSING = "PROCESSING"
        private const val SUBMITTED = "SUBMITTED"
        private const val RECEIVED = "RECEIVED"
        private const val COMPLETED = "COMPLETED"
        private const val ERROR = "ERROR"
        private const val PROVIDER_ABORT = "PROVIDER_ABORT"
        private const val TIMEOUT = "TIMEOUT"
    }
}
