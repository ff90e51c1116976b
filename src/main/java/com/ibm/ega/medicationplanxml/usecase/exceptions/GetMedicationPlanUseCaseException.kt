/*
 * Failures of medication plan lookup; three carry their message without a cause, and the
 * id-bearing ones keep the missing id for callers.
 */
package com.ibm.ega.medicationplanxml.usecase.exceptions

sealed class GetMedicationPlanUseCaseException(msg: String, throwable: Throwable? = null) : IllegalStateException(msg, throwable) {
    class CompositionNotFoundException(val id: String) : GetMedicationPlanUseCaseException("Composition $id not found.")
    class MedicationNotFoundException(val id: String) : GetMedicationPlanUseCaseException("MedicationForMedicationPlan $id not found.")
    class MedplanNotFoundException : GetMedicationPlanUseCaseException("No medication plan was found.")
    /**
     * A singleton, since it carries no id or other per-instance data.
     */
    object NullReferenceException : GetMedicationPlanUseCaseException("The reference of the MedicationStatement does not contain an id.")
}
