/*
 * Sealed set of list items: either an error entry holding a refresh action, or a medical case
 * whose display fields are already strings.
 */
package com.ibm.health.ega.ui.medicalcase.list

sealed class MedicalCasePresentation {
    data class ErrorPresentation(val refreshAction: () -> Unit = {}) : MedicalCasePresentation()

    data class MedicalCase(
        val identifier: String,
        val title: String,
        val subtitle: String,
        val count: String
    ) : MedicalCasePresentation()
}
