/*
 * Failures while assembling a medication plan from parsed pages; the missing-pages case exposes
 * which pages are absent.
 */
package com.ibm.ega.medicationplanxml.usecase.exceptions

sealed class MedicationPlanXMLUseCaseException(msg: String, throwable: Throwable? = null) : IllegalStateException(msg, throwable) {
    /**
     * totalPages is nullable, so callers must handle an unknown page count.
     */
    class MissingPagesException(val missingPages: List<Int>, val totalPages: Int?) : MedicationPlanXMLUseCaseException("There are missing pages.")
    object NotCompleteException : MedicationPlanXMLUseCaseException("Medication plan could not be parsed.")
}
