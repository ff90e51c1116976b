/*
 * Wraps a CodeableConcept and forwards every interface member to it by delegation, adding one
 * coding-system constant.
 */
package com.ibm.ega.android.communication.models.items

data class ListItemCodeableConcept(
    val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept {
    companion object {
        const val SYSTEM_SUBHEADING_CODING = "http://fhir.de/CodeSystem/kbv/s-bmp-zwischenueberschrift"
    }
}
