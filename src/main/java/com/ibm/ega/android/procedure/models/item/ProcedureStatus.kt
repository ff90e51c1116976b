package com.ibm.ega.android.procedure.models.item

/**
 * Status of a procedure, as its FHIR value [rawType].
 */
enum class ProcedureStatus(val rawType: String) {
    PREPARATION("preparation"),
    IN_PROGRESS("in-progress"),
    NOT_DONE("not-done"),
    ON_HOLD("on-hold"),
    STOPPED("stopped"),
    COMPLETED("completed"),
    ENTERED_IN_ERROR("entered-in-error"),
    UNKNOWN("unknown")
}
