/*
 * Exception types for the use case that loads a medication plan for display; each wraps a failed
 * medication lookup.
 */
package com.ibm.ega.medicationplanxml.usecase.exceptions

sealed class GetMedicationPlanForDisplayUseCaseException(msg: String, cause: Throwable) : IllegalStateException(msg, cause) {
    class MedicationRetrievalException(cause: Throwable) : GetMedicationPlanForDisplayUseCaseException("MedicationForMedicationPlan could not be retrieved.", cause)
}
